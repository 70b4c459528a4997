/*
 * The scene and the target state are read from the intent before super.onCreate, so the title and
 * the entry handler see them from the start. Each entered password goes to one of two endpoints
 * depending on the scene. The old-password check handles its reply inline. The no-password toggle
 * passes its reply, with the target state, to NoPwdPayToggleCallback.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import app.click.NoPwdPayToggleCallback
import app.toast.ToastUtil
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.model.ArgChangePayPasswordState
import com.syravel.kinbos.app.client.model.ArgCheckOldPassword
import config.ApiConfig
import router.Router

/**
 * The current pay password, before a change: "scene" modify_password checks it
 * (ElcCustomer/CheckOldPayPwd) and goes on to ModifyPayPwdStep2Activity; otherwise it switches
 * no-password pay to "current_pay_pwd_check_state" (ElcCustomer/ChangePayType).
 */
@Route(path = "/user/VerifyPayPasswordActivity")
class VerifyPayPasswordActivity : BaseActivity() {

    private var scene: String? = null
    /**
     * False when the extra is missing, so that switch request asks to turn no-password pay off.
     */
    private var targetState = false

    override fun onCreate(savedInstanceState: Bundle?) {
        scene = intent.getStringExtra("scene")
        targetState = intent.getBooleanExtra("current_pay_pwd_check_state", false)
        super.onCreate(savedInstanceState)
    }

    /**
     * Any scene other than "modify_password", including none, is treated as the no-password
     * toggle.
     */
    override fun getPageTitle(): String = if (scene == "modify_password") "修改支付密码" else "免密支付"

    override fun getHint(): String = "请输入原始支付密码"

    override fun onPasswordEntered(password: String) {
        if (scene == "modify_password") {
            // javaObjectType gives the boxed Boolean class, so the reply is parsed into a nullable
            // Boolean.
            requestWithDialog(ApiConfig.resolveUrl("ElcCustomer/CheckOldPayPwd"), ArgCheckOldPassword(password),
                Boolean::class.javaObjectType, createLoadingDialog()) { code: Int, msg: String?, _: Boolean? ->
                if (code == 1) {
                    Router.getInstance().build("/user/ModifyPayPwdStep2Activity").withString("old_password", password)
                        .navigation()
                    finish()
                } else {
                    // Shows the server's message, or a default when it is null. reset then clears
                    // the entry for another try.
                    ToastUtil.show(msg ?: "支付密码错误")
                    reset()
                }
            }
        } else {
            // The same targetState goes into the request and into the callback that handles the
            // reply.
            requestWithDialog(ApiConfig.resolveUrl("ElcCustomer/ChangePayType"),
                ArgChangePayPasswordState(password, targetState), Boolean::class.javaObjectType, createLoadingDialog(),
                NoPwdPayToggleCallback(targetState, this))
        }
    }

    /** After a refused change: the switch keeps its state, and the entry is open again. */
    fun refreshSwitch() {
        // Only clears the password entry.
        reset()
    }

    companion object {
        const val defaultCode = 0
    }
}
