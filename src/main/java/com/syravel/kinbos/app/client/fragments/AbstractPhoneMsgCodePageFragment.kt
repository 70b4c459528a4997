/*
 * Builds a shared page for entering a phone number and an SMS code, where subclasses supply the
 * title and the next-step action. The countdown button checks the phone against a regex, derives a
 * key from the number through DES and posts a send request. The Next button only checks that a
 * code was typed before calling onClickNextStep. Subclasses can then call checkMsgCode, which
 * fetches the server's code and compares it with the input. phoneNumber is state shared by both
 * paths and is rewritten before each send or check, so makeKeyString always reads the latest
 * number.
 */
package com.syravel.kinbos.app.client.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText

import lib.common.text.check.regex.RegexType
import lib.common.text.check.regex.RegexValidator
import b.f.a.a.a.DesUtils

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.bean.ArgMsgCode
import com.syravel.kinbos.app.client.bean.ArgQueryMsgCode
import com.syravel.kinbos.app.client.bean.ResponseData
import com.calvera.golib.widget.textview.CountDownButton
import com.calvera.golib.widget.titlebar.TitleBar
import com.google.gson.reflect.TypeToken

abstract class AbstractPhoneMsgCodePageFragment : SyravelBaseFragment() {

    var etPhone: EditText? = null
    var etMsgCode: EditText? = null

    /**
     * Called only when the code field is non-empty after trimming, with the trimmed phone text as
     * phone.
     */
    abstract fun onClickNextStep(v: View, phone: String = "")

    /**
     * 1-based positions picked from phoneNumber; for 12345678901 they give 3, 6, 7 and 0, so the
     * prefix is "3670".
     */
    private val phoneIndex = arrayListOf(3, 6, 7, 10)
    /**
     * 1-based positions in the DES output, so the key is always six characters and the cipher text
     * needs at least ten.
     */
    private val desStrIndex = arrayListOf(3, 6, 7, 8, 9, 10)
    var phoneNumber: String = ""

    /**
     * 取手机号指定位拼接手机号后做DES加密，再取加密串指定位作为短信接口的Key
     */
    private fun makeKeyString(): String {
        var str = ""
        var keyStr = ""
        for (i in phoneIndex) {
            // Subtracting 1 turns a 1-based position into an index; starting() calls this only
            // after the phone regex check passes.
            keyStr += phoneNumber[i - 1]
        }

        // The plaintext is the picked digits followed by the whole number, e.g. "3670" +
        // "12345678901".
        val originDesStr = DesUtils.encrypt(keyStr + phoneNumber, "YOUR_KEY")

        for (i in desStrIndex) {
            str += originDesStr[i - 1]
        }
        return str
    }

    /**
     * 从服务器获取手机号的验证码并与输入比对，不存本地
     */
    fun checkMsgCode(callback: () -> Unit) {
        // The number is stored trimmed before the request; the callback runs only when the
        // returned Data equals the typed code exactly, and otherwise an error toast is shown.
        phoneNumber = etPhone!!.text.toString().trim()
        val args = ArgQueryMsgCode(phoneNumber)
        val code = object : TypeToken<ResponseData<String>>() {}.type
        // msgCode is read when the response arrives, so any edit made during the request is what
        // gets compared.
        postDesJson("ElcCustomer/GetElcyzm", args, code) { it: ResponseData<String> ->
            if (msgCode == it.Data) {
                callback()
            } else {
                toastError("验证码输入错误")
            }
        }
    }


    /**
     * Re-reads and trims the field on every access.
     */
    val msgCode get() = etMsgCode!!.text.toString().trim()


    override fun getBodyView(inflater: LayoutInflater, bgView: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_bind_phone, bgView, false)
        etPhone = view.findViewById(R.id.et_account)
        etMsgCode = view.findViewById(R.id.et_msg_code)

        // Prefills the number from login info unless a subclass overrides configEditTextPhone.
        configEditTextPhone(etPhone!!)
        view.findViewById<Button>(R.id.btn_next).setOnClickListener {
            val inputCode = etMsgCode!!.text.toString().trim()
            // The text is trimmed first, so whitespace-only input counts as empty.
            if (inputCode.isNullOrEmpty()) {
                toastError("请输入短信验证码")
            } else {
                onClickNextStep(it, etPhone!!.text.toString().trim())
            }
        }

        // Returns true once the send request is posted and false when the number fails the regex.
        view.findViewById<CountDownButton>(R.id.btn_get_code_4).tickListener = object : CountDownButton.TickListener() {
            override fun starting(): Boolean {
                phoneNumber = etPhone!!.text.toString()
                val regexPhone = RegexValidator.check(context, phoneNumber, RegexType.PHONE_NUMBER)
                return if (regexPhone) {
                    val key = makeKeyString()
                    // The body is built by string concatenation with types 4, and the handler
                    // discards the response.
                    val jsonStr = "{token:'123123',data:{Mobilephone:'" + phoneNumber + "',Key:'" + key + "',types:4}}"
                    val data = ArgMsgCode(phoneNumber, jsonStr)
                    val code = object : TypeToken<ResponseData<String>>() {}.type
                    postJson("ElcCustomer/SMSverInsertByKey", data, code) { _: ResponseData<String> ->
                    }
                    true
                } else
                    false
            }
        }
        return view
    }

    open fun configEditTextPhone(etPhone: EditText) {
        etPhone.setText(App.loginInfo().Mobilephone)
    }


    override fun initTitleBar(titleBar: TitleBar) {
        titleBar.setTitle(getTitle())

    }

    abstract fun getTitle(): String
}
