/*
 * Signs a user in either by phone number plus SMS code or through WeChat authorization. Both paths
 * end in login(), which posts an ArgLogin to "Access/login", stores the returned LoginInfo and
 * opens MainActivity. Both login paths refuse to go on until the agreement checkbox has set
 * agreed. Asking for an SMS code builds a key from the phone digits and an encrypted string before
 * calling the SMS endpoint. The phone and msgCode fields are shared: the login button fills them,
 * and the WeChat path reuses msgCode, which stays empty until that button has been pressed.
 */
package com.syravel.kinbos.app.client

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.TextView
import b.b.a.a.DeviceUtils
import b.b.a.a.Validator
import b.b.a.a.Validator.ValidateType
import b.b.a.e.OauthType

import b.b.a.j.ThirdPartyLogin
import b.b.a.j.ThirdPartyLoginListener
import b.b.a.j.WeixinUserInfo
import b.f.a.a.a.DesUtils
import com.syravel.kinbos.app.client.bean.ArgLogin
import com.syravel.kinbos.app.client.bean.ArgMsgCode
import com.syravel.kinbos.app.client.bean.LoginInfo
import com.syravel.kinbos.app.client.bean.Mapper
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken
import com.calvera.golib.widget.textview.CountDownButton
import com.calvera.golib.widget.textview.LinkSpanClickTextView
import com.umeng.socialize.UMShareAPI
import com.umeng.socialize.UMShareConfig
import com.umeng.socialize.bean.SHARE_MEDIA

/**
 * 登录页
 */
class LoginActivity : HostActivity() {

    /**
     * Subclassing TypeToken keeps the generic ResponseData<LoginInfo> type at runtime, so its type
     * can be passed to request for deserializing.
     */
    class ResponseLoginInfoType : TypeToken<ResponseData<LoginInfo>>()

    class ResponseStringType : TypeToken<ResponseData<String>>()

    /**
     * Holds the activity so the WeChat callback can reach agreed, msgCode and login().
     */
    class WeixinLoginClickListener(private val activity: LoginActivity) : View.OnClickListener {
        override fun onClick(v: View?) {
            if (!activity.agreed) {
                activity.showToast(activity.protocolText)
                return
            }
            ThirdPartyLogin.prepare(activity)
            val platform = SHARE_MEDIA.WEIXIN
            val oauthType = OauthType.ThirdLogin
            // The listener is installed before the OAuth call below, so the auth result always
            // finds a handler in place.
            ThirdPartyLogin.loginListener = object : ThirdPartyLoginListener {
                override fun onAuthComplete(share_media: SHARE_MEDIA?, info: WeixinUserInfo) {
                    // Any status other than 1 returns silently, with no message to the user.
                    if (info.status != 1) {//!= 微信授权成功
                        return
                    }
                    val unionId = info.unionId
                    if (unionId == null) {
                        activity.showMessage("获取微信unionid失败")
                        return
                    }
                    // OpenIDType 1 marks a WeChat unionId login; the phone path sends 3.
                    activity.login(ArgLogin(userName = unionId, msgCode = activity.msgCode, OpenIDType = 1, DeviceID = DeviceUtils.getDeviceId(activity)))
                }
            }
            ThirdPartyLogin.activity = activity
            ThirdPartyLogin.shareApi = UMShareAPI.get(activity)
            ThirdPartyLogin.shareApi.setShareConfig(UMShareConfig().isNeedAuthOnGetUserInfo(true))
            // oauthType is fixed to ThirdLogin above, so doOauthVerify is the call made here.
            when (oauthType) {
                OauthType.ThirdLogin -> {//不需要获取个人信息，如果仅做第三方登录，使用这个方法
                    ThirdPartyLogin.shareApi.doOauthVerify(activity, platform, ThirdPartyLogin.authListener)
                }
                OauthType.ThridInfo -> {//获取个人信息。如果在第三方登录的基础上也要拉取用户信息，使用这个方法
                    ThirdPartyLogin.shareApi.getPlatformInfo(activity, platform, ThirdPartyLogin.authListener)
                }
            }
        }
    }

    var agreed = false  //是否勾选了用户协议

    var phone = ""
    var msgCode = ""
    /**
     * 1-based positions. For phone "13812345678", phoneIndexes pick characters 3, 6, 7 and 10,
     * giving the prefix "8347"; the phone therefore needs at least 10 characters.
     */
    val phoneIndexes = arrayListOf(3, 6, 7, 10)
    /**
     * Also 1-based, into the encrypted string, which must be at least 10 characters long or the
     * lookup throws.
     */
    val keyIndexes = arrayListOf(3, 6, 7, 8, 9, 10)
    val protocolText = "请查阅并勾选《用户协议》及《隐私协议》"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_login)

        // checkbox checked listener
        val checkAgree = findViewById<CheckBox>(R.id.cbAgree)
        checkAgree.setOnCheckedChangeListener { _, isChecked -> agreed = isChecked }

        // 获取验证码
        val btnCode = findViewById<CountDownButton>(R.id.btnMsgCode)
        btnCode.setTickListener(object : CountDownButton.TickListener {

            // The Boolean goes back to CountDownButton. It is false only when the phone fails
            // validation, and then no request is sent.
            override fun starting(): Boolean {
                phone = findViewById<EditText>(R.id.etPhone).text.toString()
                if (!Validator.validate(this@LoginActivity, phone, ValidateType.PHONE_NUMBER)) {
                    return false
                }
                // 由手机号生成校验Key
                var prefix = ""
                phoneIndexes.forEach { prefix += phone[it - 1] }
                // The key is the prefix followed by the full phone; for the example above,
                // "834713812345678" is encrypted.
                val encrypted = DesUtils.encrypt("$prefix$phone", "YOUR_KEY")
                var keySuffix = ""
                keyIndexes.forEach { keySuffix += encrypted[it - 1] }

                // 提交申请短信验证码
                request<String>(
                    api = "ElcCustomer/SMSverInsertByKey",
                    params = ArgMsgCode(phone, "{token:'123123',data:{Mobilephone:'$phone',Key:'$keySuffix',types:0}}"),
                    type = ResponseStringType().type
                ) {
                    // Msg is shown whatever the State, so the server's text reports both success
                    // and failure.
                    with(it) {
                        showToast(Msg)
                    }
                }
                // Returns true as soon as the request is issued, without waiting for its response.
                return true
            }
        })

        // 登录按钮
        findViewById<Button>(R.id.btn_login).setOnClickListener(object : View.OnClickListener {
            override fun onClick(p0: View?) {
                // 用户协议检查
                if (!agreed) {
                    showToast(protocolText)
                    return
                }
                // 手机号检查
                phone = findViewById<EditText>(R.id.etPhone).text.toString()
                // Both fields are stored before validation, so msgCode keeps the typed value even
                // when a check fails.
                msgCode = findViewById<EditText>(R.id.etMsgCode).text.toString()
                // Checks run in order (agreement, then phone, then code), and each shows its own
                // feedback and stops at the first failure.
                if (!Validator.validate(this@LoginActivity, phone, ValidateType.PHONE_NUMBER)) {
                    return
                }
                // 短信验证码检查
                if (!Validator.validate(this@LoginActivity, msgCode, ValidateType.MSG_CODE)) {
                    return
                }
                // 登录
                login(params = ArgLogin(userName = phone, msgCode = msgCode, DeviceID = DeviceUtils.getDeviceId(this@LoginActivity), OpenIDType = 3))
            }
        })

        findViewById<TextView>(R.id.tv_third_weichat)
            .setOnClickListener(WeixinLoginClickListener(this))

        val provisionView = findViewById<LinkSpanClickTextView>(R.id.tv_protocol)
        // The provision text comes from an asset and is rendered as clickable HTML; link taps open
        // WebActivity with the URL in "httpurl".
        val provision = DesUtils.readAsset("login_provision.txt", this)
        val provisionSpanned = provisionView.toClickableHtml(provision)
        provisionView.setText(provisionSpanned)
        findViewById<LinkSpanClickTextView>(R.id.tv_protocol).setListener(object : LinkSpanClickTextView.LinkClickListener {
            override fun onLinkClick(url: String) {
                Intent(this@LoginActivity, WebActivity::class.java).apply {
                    putExtra("httpurl", url)
                    startActivity(this)
                }
            }
        })
    }

    // 登陆
    fun login(params: ArgLogin) {
        request<LoginInfo>(
            api = "Access/login",
            params = params,
            type = ResponseLoginInfoType().type
        ) {
            // A State of 0 or a missing Data both count as failure and only show Msg.
            val loginInfo = it.Data
            if (it.State == 0 || loginInfo == null) {
                showMessage(it.Msg)
                return@request
            }
            // The same LoginInfo is mapped twice, once for App's saved copy and once for the DAO
            // call.
            App.saveLoginInfo(Mapper.toLoginInfoPO(loginInfo))
            App.loginInfoDao().a(Mapper.toLoginInfoPO(loginInfo))
            startActivity(Intent(this@LoginActivity, MainActivity::class.java))
            // Finishing removes the login screen, so Back from MainActivity does not return to it.
            finish()
        }
    }
}
