package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import app.callback.ListenerAdapter
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgChangePhone
import com.syravel.kinbos.app.client.model.ArgMsgCode
import com.syravel.lib_syravel_base.model.YzmType
import config.ApiConfig

/**
 * 换绑手机: the new phone and the SMS code sent to it (Common/SendYZM), then
 * ElcCustomer/ChangeMobilePhone (ListenerAdapter 4); after the change the user signs in again.
 */
@Route(path = "/setting/ChangePhoneActivity")
class ChangePhoneActivity : ScanActivity() {

    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        title = "换绑手机"
        val phoneInput: EditText = findViewById(R.id.etPhone)
        val codeInput: EditText = findViewById(R.id.etMsgCode)
        val sendButton: Button = findViewById(R.id.btnMsgCode)
        sendButton.setOnClickListener {
            val phone = phoneInput.text.toString().trim()
            if (phone.length != 11) {
                ToastUtil.show("请输入正确的手机号")
                return@setOnClickListener
            }
            requestResult(ApiConfig.resolveUrl("Common/SendYZM"), ArgMsgCode(phone, YzmType.CHANGE_PHONE.value),
                Boolean::class.javaObjectType) { code: Int, msg: String?, _: Boolean? ->
                ToastUtil.show(msg)
                if (code == 1) countDown = startCountDown(sendButton)
            }
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val phone = phoneInput.text.toString().trim()
            val code = codeInput.text.toString().trim()
            if (phone.length != 11 || code.isEmpty()) {
                ToastUtil.show("请输入手机号和验证码")
                return@setOnClickListener
            }
            requestWithDialog(ApiConfig.resolveUrl("ElcCustomer/ChangeMobilePhone"), ArgChangePhone(phone, code),
                Any::class.java, createLoadingDialog(), ListenerAdapter(this, 4))
        }
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }

    companion object {
        const val DEFAULT_CODE = 0

        /** Holds the send-code button for 60 seconds, its text counting down. */
        fun startCountDown(button: Button): CountDownTimer {
            button.isEnabled = false
            return object : CountDownTimer(60_000, 1_000) {
                override fun onTick(left: Long) {
                    button.text = "${left / 1000}秒后重试"
                }

                override fun onFinish() {
                    button.isEnabled = true
                    button.text = "发送验证码"
                }
            }.start()
        }
    }
}
