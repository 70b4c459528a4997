/*
 * Reuses the payment-password entry page to toggle password-free payment. The entered password is
 * first checked on the server. Only when the reply has State 1 does updateNoPassPayState send the
 * flipped setting, post events for reloading user info and updating the switch, and close this
 * page. Any other State leaves the page open, and this code shows no feedback.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View

import com.syravel.kinbos.app.client.bean.BaseEvent

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgPayNoPass
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.google.gson.reflect.TypeToken

import org.greenrobot.eventbus.EventBus

class ModifyNoPwdPayFragment : AbstractSettingPayPwdPageFragment() {

    override fun getTipText(): String {
        return "请输入支付密码进行免密设置"
    }

    override fun getTitle(): String {
        return "免密支付"
    }


    override fun onClickNextAction(view: View, newPwd: String) {
        // 校验旧密码是否正确
        val data = ArgResetPayPwd(App.loginInfo().EID, null, newPwd)
        val type = object : TypeToken<ResponseData<Boolean>>() {}.type

        postDesJson("ElcCustomer/CheckOldPayPwd", data, type) { it: ResponseData<Boolean> ->
            if (it.State == 1) {
                updateNoPassPayState()
            }
        }
    }

    private fun updateNoPassPayState() {
        // request the opposite of the current password-check setting
        val paypwdcheck = if (App.selfInfo().Paypwdcheck != "true") 1 else 0
        val argPayNoPass = ArgPayNoPass(
            App.loginInfo().EID,
            App.loginInfo().Mobilephone,
            paypwdcheck
        )
        val type = object : TypeToken<ResponseData<Boolean>>() {}.type
        postDesJson("ElcCustomer/ChangePayType", argPayNoPass, type) { it: ResponseData<Boolean> ->
            if (it.State == 1) {
                EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Reload_UserInfo))
                // The switch event carries paypwdcheck == 1, so sending 1 posts true.
                EventBus.getDefault()
                    .post(
                        BaseEvent(
                            BaseEventType.Event_Change_NoPwdPay_Switch_Status,
                            paypwdcheck == 1
                        )
                    )
                // The page closes only after both events have been posted.
                pop()
            }
        }
    }
}
