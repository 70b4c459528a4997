package com.syravel.kinbos.app.client.fragments

import android.view.View
import b.t.a.a.a
import base.payment.app.core.order.logic.PayTypeCalculator
import com.lzj.pass.dialog.PayPassView

class PayButtonClickListener(private val homeFragment: HomeFragment) : View.OnClickListener {

    override fun onClick(v: View?) {
        // Pay types without a password submit the order at once. The others load user info first.
        if (!PayTypeCalculator.requiresPassword(homeFragment.currentSupportPayType!!.balanceCode)) {
            // 不需要密码，直接提交订单即可
            homeFragment.createOrder()
        } else {
            homeFragment.loadUserInfo { selfInfo ->
                if (selfInfo.paypwdcheck != "true") {
                    val dialog = a(homeFragment.context)
                    dialog.b().a(true).setPayClickListener(object : PayPassView.b_2 {
                        override fun onPassFinish(password: String) {
                            homeFragment.checkOldPassword(password) { code, message ->
                                homeFragment.toastSuccess(message)

                                // The server message is toasted whatever the result. Only code 1
                                // closes the dialog and submits, so a wrong password leaves it
                                // open for retry.
                                if (code == 1) {
                                    dialog.a()
                                    homeFragment.createOrder()
                                }
                            }
                        }

                        override fun onPayClose() {
                            dialog.a()
                        }

                        // Forgetting the password closes the dialog and opens phone verification.
                        override fun onPayForget() {
                            dialog.a()
                            homeFragment.startNewFragment(ResetPasswdVerifyPhoneFragment())
                        }
                    })

                } else {
                    homeFragment.createOrder()
                }
            }
        }
    }

}
