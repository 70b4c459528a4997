/*
 * Checks the typed pay password against the server as the current one and, on success, replaces
 * itself with the second step, handing that password on; the base page supplies the tip text and
 * calls onClickNextAction with the typed value.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class ModifyPayPwdStep1Fragment : AbstractSettingPayPwdPageFragment() {

    override fun getTipText() = "请输入原始支付密码"

    override fun onClickNextAction(view: View, newPwd: String) {
        val api = "ElcCustomer/CheckOldPayPwd"
        // 输入的密码作为原密码提交校验
        val params = ArgResetPayPwd(App.loginInfo().EID, null, newPwd)
        val type = object : TypeToken<ResponseData<Boolean>>(){}.type
        postDesJson(api, params, type){ it: ResponseData<Boolean> ->
            if(it.State == 1) {
                pop()
                start(ModifyPayPwdStep2Fragment(newPwd))
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
