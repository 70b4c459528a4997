/*
 * Reuses the change-phone layout for its llContainer and btnConfirm. A VerifyCodeFragment placed
 * in the container receives the signed-in mobile and the pay-password yzm type. Confirm refuses an
 * empty code with a toast. Otherwise it opens SetPayPasswordActivity with the code as "yzm" and
 * finishes, so back does not return to this step.
 */
package com.syravel.kinbos.app.client.activity

import android.os.Bundle
import android.widget.Button
import app.main.ScanActivity
import app.toast.ToastUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.R
import com.syravel.lib_syravel_base.model.YzmType
import router.Router
import verify.VerifyCodeFragment

/**
 * 重置支付密码: the SMS code sent to the signed-in phone (VerifyCodeFragment), then
 * SetPayPasswordActivity with it.
 */
@Route(path = "/user/ResetPasswordVerifyActivity")
class ResetPasswordVerifyActivity : ScanActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_change_phone)
        title = "重置支付密码"
        val verify = VerifyCodeFragment()
        verify.arguments = Bundle().apply {
            putString("phone", App.loginInfo().Mobilephone)
            putInt("yzmType", YzmType.CHANGE_PAY_PASSWORD.value)
        }
        // commitNow attaches the fragment synchronously, so it is in place before the observer and
        // the click handler below use it.
        supportFragmentManager.beginTransaction().replace(R.id.llContainer, verify).commitNow()
        // The fragment's view is made when the screen starts; the signed-in phone stays as given.
        verify.viewLifecycleOwnerLiveData.observe(this) { verify.binding.phoneEdit.isEnabled = false }
        findViewById<Button>(R.id.btnConfirm).setOnClickListener {
            // The code is read at tap time, so whatever is typed last is what gets passed on.
            if (verify.code().isEmpty()) {
                ToastUtil.show("请输入验证码")
                return@setOnClickListener
            }
            Router.getInstance().build("/user/SetPayPasswordActivity").withString("yzm", verify.code()).navigation()
            finish()
        }
    }
}
