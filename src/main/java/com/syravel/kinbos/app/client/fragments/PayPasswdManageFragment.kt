/*
 * Shows the payment-password settings screen: two menu rows that open the reset and modify flows,
 * and a switch for password-free payment. Tapping the switch asks the server whether a payment
 * password exists, then either opens the password-free setup screen or shows a warning. The switch
 * itself only changes when an EventBus event of the matching type arrives, and that event also
 * writes the new state into App.selfInfo(). The subscription is registered in onStart and removed
 * in onStop, so events are received only while the fragment is started.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Switch
import android.widget.TextView
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgDesParam
import com.syravel.kinbos.app.client.bean.ArgParamData
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.titlebar.TitleBar
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.postDes
import base.lib.core.util.DensityUtil
import b.f.a.a.a.DesUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 支付密码管理
 */

class PayPasswdManageFragment : SyravelBaseFragment() {

    /**
     * Row titles in display order; each title's index also picks the screen its row opens in
     * getBodyView.
     */
    private val menus = arrayListOf<String>("重置/设置支付密码", "修改支付密码")
    private var switch_: Switch? = null

    override fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, bundle: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pay_wd_manage, container, false)
        val mp = view.findViewById<LinearLayout>(R.id.ll)

        // Builds exactly two rows: index 0 opens the reset flow and index 1 the modify flow,
        // matching the order of menus.
        for (i in 0..1) {
            val itemView = inflater.inflate(R.layout.item_modify_pwd_menu, container, false)
            itemView.findViewById<TextView>(R.id.tvLeftTitle).text = menus[i]
            itemView.setOnClickListener {
                when (i) {
                    0 -> start(ResetPasswdVerifyPhoneFragment())
                    1 -> start(ModifyPayPwdStep1Fragment())
                }
            }

            val lp = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            // A 1dp top margin separates consecutive rows.
            lp.topMargin = DensityUtil.dp2px(context, 1f)
            mp.addView(itemView, lp)
        }

        switch_ = view.findViewById(R.id.switchNoPwdPay)
        // The stored flag is a string, and only the exact value "true" checks the switch.
        switch_!!.isChecked = "true" == App.selfInfo().Paypwdcheck

        switch_!!.setOnClickListener {
            // Reverses the toggle the tap just made, so the switch keeps its old state until
            // onMessageEvent sets it.
            switch_!!.isChecked = !switch_!!.isChecked

            val action = { status: Boolean ->
                if (status) {
                    //开启免密支付
                    start(ModifyNoPwdPayFragment())
                } else if (!status) {
                    alertWarn("你还未设置过支付密码") {}
                }
            }

            // Ask the server whether a payment password has been set
            val eid = App.loginInfo().EID
            val type = object : TypeToken<ResponseData<Any>>() {}.type
            // Only a Data value equal to Boolean true counts as set; null or any other value leads
            // to the warning.
            val onSuccess = { response: ResponseData<Any> -> action(response.Data == true) }
            val keystring = App.loginInfo().Keystring
            // The token and EID are serialized to JSON and encrypted with the login Key, then sent
            // together with Keystring.
            val data = DesUtils.encrypt(Gson().toJson(ArgParamData(App.loginInfo().token, eid)), App.loginInfo().Key)
            activity?.postDes("ElcCustomer/CheckSetPayPwd", ArgDesParam(keystring, data), type, onSuccess)
        }

        return view
    }


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle("支付密码管理")
    }


    override fun onStart() {
        super.onStart()
        // Paired with the unregister in onStop, so events are delivered only between onStart and
        // onStop.
        EventBus.getDefault().register(this@PayPasswdManageFragment)
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: BaseEvent) {
        if (event.type == BaseEventType.Event_Change_NoPwdPay_Switch_Status) {
            // The event data is cast to Boolean, so any other payload type would throw here.
            val status = event.data as Boolean
            App.selfInfo().Paypwdcheck = if (status) "true" else "false"
            // switch_ is set in getBodyView, which runs before onStart registers this subscriber.
            switch_!!.isChecked = status
        }
    }


    override fun onStop() {
        super.onStop()
        EventBus.getDefault().unregister(this@PayPasswdManageFragment)
    }


    override fun onDestroyView() {
        super.onDestroyView()
    }
}
