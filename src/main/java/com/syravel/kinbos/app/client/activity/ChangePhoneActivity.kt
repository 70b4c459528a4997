/*
 * Changes the account's bound phone. A VerifyCodeFragment placed into llContainer collects the new
 * phone and the SMS code. The confirm button checks both before posting
 * ElcCustomer/ChangeMobilePhone behind a loading dialog. The reply goes to ListenerAdapter 4.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.Button
import app.callback.ListenerAdapter
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.model.ArgChangePhone
import com.syravel.lib_syravel_base.model.YzmType
import config.ApiConfig
import verify.VerifyCodeFragment

/**
 * 换绑手机: the new phone and the SMS code sent to it (VerifyCodeFragment), then
 * ElcCustomer/ChangeMobilePhone (ListenerAdapter 4); after the change the user signs in again.
 */
@Route(path = "/setting/ChangePhoneActivity")
class ChangePhoneActivity : ScanActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        title = "换绑手机"
        val verify = VerifyCodeFragment()
        // yzmType tells the fragment which kind of verification code it asks for.
        verify.arguments = Bundle().apply { putInt("yzmType", YzmType.CHANGE_PHONE.value) }
        // commitNow runs the transaction immediately rather than queueing it, so the fragment is
        // attached before the confirm listener below can read its binding.
        supportFragmentManager.beginTransaction().replace(R.id.llContainer, verify).commitNow()
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            val phone = verify.binding.phoneEdit.text.toString().trim()
            // A phone that fails the fragment's check, or an empty code, shows one toast and sends
            // nothing.
            if (!verify.isValidPhone(phone) || verify.code().isEmpty()) {
                ToastUtil.show("请输入手机号和验证码")
                return@setOnClickListener
            }
            requestWithDialog(ApiConfig.resolveUrl("ElcCustomer/ChangeMobilePhone"), ArgChangePhone(phone, verify.code()),
                Any::class.java, createLoadingDialog(), ListenerAdapter(this, 4))
        }
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
