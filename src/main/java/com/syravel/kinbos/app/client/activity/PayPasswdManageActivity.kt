package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.TextView
import app.click.PayPasswdSwitchHandler
import app.click.PayPasswordClickListener
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.suke.widget.SwitchButton
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import config.ApiConfig
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import router.Router

/**
 * 支付密码管理: reset by SMS and modify rows (PayPasswordClickListener 0 and 1), and the no-password
 * pay switch, which changes only after the pay password is entered (VerifyPayPasswordActivity).
 */
@Route(path = "/user/PayPasswdManageActivity")
class PayPasswdManageActivity : ScanActivity() {

    @JvmField
    var passwdSwitch: SwitchButton? = null

    /** True while the switch is set from the server's state, which is no user's toggle. */
    private var showingState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_pay_passwd_manage)
        title = "支付密码管理"
        findViewById<TextView>(R.id.tvLeftTitle).setOnClickListener(PayPasswordClickListener(0))
        findViewById<TextView>(R.id.tvRightTitle).setOnClickListener(PayPasswordClickListener(1))
        val switch: SwitchButton = findViewById(R.id.switchButton)
        passwdSwitch = switch
        // Without the animation the switch reports a change at once, while showingState still holds.
        switch.setEnableEffect(false)
        switch.setOnCheckedChangeListener { view, isChecked ->
            if (showingState) return@setOnCheckedChangeListener
            // Back to the server's state (the switch takes no change while it reports one); the
            // change comes with the pay password.
            view.post { showState(!isChecked) }
            requestResult(ApiConfig.resolveUrl("ElcCustomer/CheckSetPayPwd"), Any(), Boolean::class.javaObjectType) { _: Int, _: String?, set: Boolean? ->
                if (set == true) {
                    Router.getInstance().build("/user/VerifyPayPasswordActivity").withString("scene", "no_pwd_pay")
                        .withBoolean("current_pay_pwd_check_state", isChecked).navigation()
                } else {
                    ToastUtil.show("你还未设置过支付密码")
                }
            }
        }
        fetchCustomerInfo(App.loginInfo().EID.toIntOrNull() ?: 0) { code, _, info -> if (code == 1) showState(info.paypwdcheck) }
        EventBus.getDefault().register(this)
    }

    private fun showState(on: Boolean) {
        showingState = true
        PayPasswdSwitchHandler(this).invoke(on)
        showingState = false
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(event: BaseEvent) {
        if (event.type == BaseEventType.Event_Change_NoPwdPay_Switch_Status) showState(event.data as Boolean)
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }
}
