/*
 * Once the user's SelfInfo has loaded, decides whether OrderWaterFragment may create the order at
 * once or must first confirm the pay password. Otherwise a PayPassDialog collects the password and
 * the host activity checks it with the server. Only a successful check calls createOrder. Closing
 * the dialog dismisses it, and forgetting the password dismisses it and opens the reset flow.
 */
package com.syravel.kinbos.app.client.fragments

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.bean.ArgResetPayPwd
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.bean.ResponseData
import com.syravel.kinbos.app.client.bean.SelfInfo
import com.google.gson.reflect.TypeToken
import com.lzj.pass.dialog.PayPassView
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.lzj.pass.dialog.PayPassDialog
import org.greenrobot.eventbus.EventBus

internal class LoadUserInfoHandler(val fragment: OrderWaterFragment) : Function1<ResponseData<SelfInfo>, Unit> {
    override fun invoke(it: ResponseData<SelfInfo>) {
        // Only the exact string "true" skips the password; a null Data or any other value goes to
        // the dialog.
        if (it.Data != null && it.Data.Paypwdcheck == "true") {
            fragment.createOrder()
        } else {
            PayPassDialog(fragment.context).run {

                payViewPass.setRandomNumber(true).setPayClickListener(object : PayPassView.OnPayClickListener {
                    override fun onPassFinish(pass: String) {

                        (fragment.activity as SyravelBaseActivity).run {
                            // The cast requires a SyravelBaseActivity host; the check sends the
                            // logged-in EID together with the entered password.
                            request("ElcCustomer/CheckOldPayPwd",
                                    ArgResetPayPwd(App.loginInfo().EID, null, pass),
                                    object : TypeToken<ResponseData<Boolean>>() {}.type,
                                    object : Function1<ResponseData<Boolean>, Unit> {
                                        override fun invoke(body: ResponseData<Boolean>) {
                                            // Any other State leaves the dialog open and no order
                                            // created.
                                            if (body.State == 1) {
                                                dismiss()
                                                fragment.createOrder()
                                            }
                                        }
                                    })
                        }
                    }

                    override fun onPayClose() {
                        dismiss()
                    }

                    override fun onPayForget() {
                        dismiss()
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Start_Fragment, ResetPasswdVerifyPhoneFragment()))
                    }
                })

            }

        }
    }

}
