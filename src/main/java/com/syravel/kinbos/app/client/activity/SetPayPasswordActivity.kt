/*
 * BaseActivity supplies the title, the hint and the password entry through the overrides. This
 * class only sends the entered password, with the SMS code it was given, to the reset endpoint and
 * leaves the reply to ListenerAdapter 6.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.callback.ListenerAdapter
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.model.ArgResetPayPassword
import config.ApiConfig

/**
 * 设置支付密码: a first pay password, or a new one behind the SMS code that
 * ResetPasswordVerifyActivity hands on ("yzm"); ElcCustomer/ResetPayPassword, ListenerAdapter 6.
 */
@Route(path = "/user/SetPayPasswordActivity")
class SetPayPasswordActivity : BaseActivity() {

    private var smsCode = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        // Read before super.onCreate so smsCode is already set when the base setup runs. A missing
        // extra, as for a first password, leaves it empty.
        smsCode = intent.getStringExtra("yzm") ?: ""
        super.onCreate(savedInstanceState)
    }

    override fun getPageTitle(): String = "设置支付密码"

    override fun getHint(): String = "请输入支付密码"

    override fun onPasswordEntered(password: String) {
        // The first argument is sent empty, and the one password fills both the new and the repeat
        // fields.
        requestWithDialog(ApiConfig.resolveUrl("ElcCustomer/ResetPayPassword"),
            ArgResetPayPassword("", password, password, smsCode), Any::class.java, createLoadingDialog(),
            ListenerAdapter(this, 6))
    }

    fun resetInput() {
        // A public entry point to the base reset, so code outside this activity can clear the
        // entry.
        reset()
    }

    companion object {
        const val DEFAULT_CODE = 0
    }
}
