/*
 * Final step of changing the payment password. It compares the re-entered password with the first
 * new one, and only when they match does it send the old and new passwords to the ResetPayPassword
 * endpoint; a ListenerDispatcher handles the Boolean result.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import base.BaseActivity
import app.callback.ListenerDispatcher
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.syravel.kinbos.app.client.model.ArgResetPayPassword
import config.ApiConfig
import router.Router

/**
 * 修改支付密码-确认新密码
 */
@Route(path = "/user/ModifyPayPwdStep3Activity")
class ModifyPayPwdStep3Activity : BaseActivity() {

    @Autowired(name = "old_password")
    @JvmField
    var oldPassword = ""

    @Autowired(name = "first_new_password")
    @JvmField
    var firstNewPassword = ""

    override fun getPageTitle(): String {
        return "修改支付密码"
    }

    override fun getHint(): String {
        return "请再次输入新的支付密码"
    }

    override fun onPasswordEntered(password: String) {
        // On a mismatch no request is sent, and the confirm button is re-enabled so the user can
        // type again.
        if (firstNewPassword != password) {
            ToastUtils.showShort("两次输入的新密码不一致，请重新输入")
            enableConfirmButton()
            return
        }
        val param = ArgResetPayPassword(oldPassword, firstNewPassword, password, "")
        // Boolean::class.javaObjectType is the boxed java.lang.Boolean, the class the response is
        // parsed into.
        requestWithDialog(
            ApiConfig.resolveUrl("ElcCustomer/ResetPayPassword"),
            param,
            Boolean::class.javaObjectType,
            createLoadingDialog(),
            ListenerDispatcher(this, 7)
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }

    companion object {
        private const val DEFAULT_CODE = 0
    }
}
