/*
 * Phone and SMS code login. onCreate inflates the binding, loads the agreement text from the asset
 * login_provision.txt, and wires the checkbox, send-code, WeChat and login controls. login()
 * checks the agreement, the phone and the code in that order, then posts APPLogin/LoginRegist as
 * loginType 3 with the device id. LoginResultCallback receives the request arguments with the
 * reply. onDestroy cancels any running countdown.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.click.CheckChangeListener
import app.click.LoginResultCallback
import app.click.ViewClickListener
import app.click.ViewClickListener2
import app.main.ScanActivity
import app.support.DeviceIdGenerator
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.syravel.kinbos.app.client.databinding.ActivityLoginBinding
import com.syravel.kinbos.app.client.model.ArgLogin
import config.ApiConfig
import kotlinx.coroutines.Job

/**
 * Sign-in by phone and SMS code (the code from ViewClickListener2 2, the reply in
 * LoginResultCallback), or by WeChat (ViewClickListener 1), once the agreement box is ticked.
 */
@Route(path = "/login/LoginActivity")
class LoginActivity : ScanActivity() {
    @JvmField
    var binding: ActivityLoginBinding? = null

    @JvmField
    var phone: String = ""

    /**
     * Starts false. login() refuses with loginTip until this is true.
     */
    @JvmField
    var agreementChecked = false

    @JvmField
    val loginTip = "请先阅读并同意《用户协议》和《隐私政策》"

    /** The countdown of the send-code button (CallbackAdapter 6). */
    @JvmField
    var countDownJob: Job? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityLoginBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        // The agreement text is read from assets each time the screen is created.
        // AssetManager.open throws if the asset is missing.
        binding.agreementCheck.text = assets.open("login_provision.txt").bufferedReader().use { it.readText() }.trim()
        binding.agreementCheck.setOnCheckedChangeListener(CheckChangeListener(this, 0))
        binding.sendCodeButton.setOnClickListener(ViewClickListener2(this, 2))
        binding.wechatLogin.setOnClickListener(ViewClickListener(this, 1))
        binding.loginButton.setOnClickListener { login() }
    }

    private fun login() {
        val binding = binding ?: return
        // The agreement is checked first, so the tip shows even when the fields are empty.
        if (!agreementChecked) {
            ToastUtils.showShort(loginTip)
            return
        }
        // The trimmed phone is stored before it is checked, so the field holds the last value
        // typed even when login stops early.
        phone = binding.phoneInput.text.toString().trim()
        val code = binding.codeInput.text.toString().trim()
        if (phone.isEmpty()) {
            ToastUtils.showShort("请输入手机号")
            return
        }
        if (code.isEmpty()) {
            ToastUtils.showShort("请输入验证码")
            return
        }
        // The phone number fills both uniqueStr and mobilePhone. The password is empty, because
        // the SMS code serves as proof.
        val arg = ArgLogin(uniqueStr = phone, passWord = "", mobilePhone = phone, phoneYZM = code, loginType = 3,
            imei = DeviceIdGenerator.getDeviceId(this))
        requestResult(ApiConfig.resolveUrl("APPLogin/LoginRegist"), arg, com.syravel.kinbos.app.client.model.LoginInfo::class.java,
            LoginResultCallback(arg, this))
    }

    /**
     * Stops the send-code countdown so it does not keep running after the screen is gone.
     */
    override fun onDestroy() {
        countDownJob?.cancel()
        super.onDestroy()
    }
}
