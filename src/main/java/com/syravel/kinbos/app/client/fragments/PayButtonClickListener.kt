/*
 * Click handler for the order button that puts order creation behind a confirmation or a
 * payment-password check. Exactly one of the two fragments is non-null, depending on which public
 * constructor was used. On the OrderWaterFragment path the user is asked to confirm, and balance
 * pay types then load user info instead of creating the order directly. On the HomeFragment path
 * the order is created at once when no password is needed; otherwise user info is loaded first,
 * and unless Paypwdcheck is "true" a password must be entered.
 */
package com.syravel.kinbos.app.client.fragments

import android.view.View
import com.lzj.pass.dialog.PayPassDialog
import com.lzj.pass.dialog.PayPassView
import com.syravel.kinbos.app.client.util.PayTypeCalculator

/**
 * The order button of HomeFragment (password first where the pay type needs one) and of
 * OrderWaterFragment (confirm first; balance payments load user info first).
 */
class PayButtonClickListener private constructor(
    private val homeFragment: HomeFragment?,
    private val fragment: OrderWaterFragment?
) : View.OnClickListener {

    constructor(homeFragment: HomeFragment) : this(homeFragment, null)

    constructor(fragment: OrderWaterFragment) : this(null, fragment)

    override fun onClick(v: View?) {
        if (fragment != null) {
            fragment.alert("点击\"确定\"将生成订单") {
                if (PayTypeCalculator.isBalance(fragment.currentSupportPayType!!.BalanceCode))
                    fragment.loadUserInfo()
                else
                    fragment.createOrder()
            }
            return
        }
        val homeFragment = homeFragment!!
        if (!PayTypeCalculator.requiresPassword(homeFragment.currentSupportPayType!!.BalanceCode)) {
            // 不需要密码，直接提交订单即可
            homeFragment.createOrder()
        } else {
            homeFragment.loadUserInfo { selfInfo ->
                if (selfInfo.Paypwdcheck != "true") {
                    val dialog = PayPassDialog(homeFragment.context)
                    dialog.getPayViewPass().setForgetText(true).setPayClickListener(object : PayPassView.OnPayClickListener {
                        override fun onPassFinish(password: String) {
                            // The server message is toasted for every result, but only code 1
                            // closes the dialog and creates the order, so a wrong password leaves
                            // the dialog open for another try.
                            homeFragment.checkOldPassword(password) { code, message ->
                                homeFragment.toastSuccess(message)

                                if (code == 1) {
                                    dialog.dismiss()
                                    homeFragment.createOrder()
                                }
                            }
                        }

                        override fun onPayClose() {
                            dialog.dismiss()
                        }

                        override fun onPayForget() {
                            dialog.dismiss()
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
