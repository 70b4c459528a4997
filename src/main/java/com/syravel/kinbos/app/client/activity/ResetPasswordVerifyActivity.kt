package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.Button
import android.widget.EditText
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgMsgCode
import com.syravel.lib_syravel_base.model.YzmType
import config.ApiConfig
import router.Router

/** 重置支付密码: the SMS code sent to the signed-in phone, then SetPayPasswordActivity with it. */
@Route(path = "/user/ResetPasswordVerifyActivity")
class ResetPasswordVerifyActivity : ScanActivity() {

    private var countDown: CountDownTimer? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        title = "重置支付密码"
        val phone = App.loginInfo().Mobilephone ?: ""
        val phoneInput: EditText = findViewById(R.id.etPhone)
        phoneInput.setText(phone)
        phoneInput.isEnabled = false
        val codeInput: EditText = findViewById(R.id.etMsgCode)
        val sendButton: Button = findViewById(R.id.btnMsgCode)
        sendButton.setOnClickListener {
            requestResult(ApiConfig.resolveUrl("Common/SendYZM"), ArgMsgCode(phone, YzmType.CHANGE_PAY_PASSWORD.value),
                Boolean::class.javaObjectType) { code: Int, msg: String?, _: Boolean? ->
                ToastUtil.show(msg)
                if (code == 1) countDown = ChangePhoneActivity.startCountDown(sendButton)
            }
        }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val code = codeInput.text.toString().trim()
            if (code.isEmpty()) {
                ToastUtil.show("请输入验证码")
                return@setOnClickListener
            }
            Router.getInstance().build("/user/SetPayPasswordActivity").withString("yzm", code).navigation()
            finish()
        }
    }

    override fun onDestroy() {
        countDown?.cancel()
        super.onDestroy()
    }
}
