/*
 * Sets a new payment password by first running checkOldPassword on the entered value. A result
 * code of 1 means the new password matches the current one, so only an error toast is shown. Any
 * other code posts the new password with the logged-in user's EID to the set-pay-password
 * endpoint.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

class SettingPayPasswdFragment : AbstractSettingPayPwdPageFragment(){

    override fun onClickNextAction(view: View, newPwd: String) {
        this.checkOldPassword(newPwd){resultCode, message->
            if(resultCode == 1){
                toastError("新密码与原始密码相同")
            }else{
                this.postDesJson<ResponseData<Boolean>, ArgResetPayPwd>(
                    "ElcCustomer/SetPayPwd",
                    ArgResetPayPwd(App.loginInfo().EID, newPwd),
                    object: TypeToken<ResponseData<Boolean>>(){}.type,
                    {
                        // Only State 1 counts as success; any other state leaves this page open
                        // without a message.
                        if(it.State == 1){
                            toastSuccess("修改成功")
                            // Passing false keeps MainFragment itself on the stack and pops only
                            // the fragments above it.
                            popTo(MainFragment::class.java, false)
                        }
                    }
                )
            }
        }

    }

    override fun getTipText() = "请输入支付密码"

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
