/*
 * Second step of changing the payment password: the screen collects a new password and forwards it
 * to the confirm step, together with the old password it received as an extra.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import base.BaseActivity
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import router.Router

/**
 * 修改支付密码-设置新密码
 */
@Route(path = "/user/ModifyPayPwdStep2Activity")
class ModifyPayPwdStep2Activity : BaseActivity() {

    @Autowired(name = "old_password")
    @JvmField
    var oldPassword = ""

    override fun getPageTitle(): String {
        return "修改支付密码"
    }

    override fun getHint(): String {
        return "请输入新的支付密码"
    }

    /**
     * Passes both passwords on under the extra keys that the step 3 activity injects. It then
     * finishes, so pressing Back from the confirm step skips this screen.
     */
    override fun onPasswordEntered(password: String) {
        Router.getInstance().build("/user/ModifyPayPwdStep3Activity")
            .withString("old_password", oldPassword)
            .withString("first_new_password", password)
            .navigation()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        Router.getInstance().inject(this)
        super.onCreate(savedInstanceState)
    }
}
