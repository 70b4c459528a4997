/*
 * Sends the new pay password, with the old one carried over from the first step, to the reset
 * endpoint and closes the page once the reply reports success.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

/**
 * 修改支付密码
 * 1.检查老密码是否正确。如果正确方进入第二部。
 * 2.重置新秘密。第一步出栈后，第二步进栈。
 */
class ModifyPayPwdStep2Fragment(var oldPwd:String = "") : AbstractSettingPayPwdPageFragment() {

    override fun getTipText() = "请输入新的支付密码"

    override fun onClickNextAction(view: View, newPwd: String) {
        val api = "ElcCustomer/ResetPayPwd"
        // The new password goes in the second slot, and the carried old one goes in the third, the
        // slot the first step used for the checked password.
        val params = ArgResetPayPwd(App.loginInfo().EID, newPwd, oldPwd)
        val type = object : TypeToken<ResponseData<Boolean>>(){}.type
        postDesJson(api, params, type) { it: ResponseData<Boolean> ->
            if(it.Data) {
                pop()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
