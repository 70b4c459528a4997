package com.syravel.kinbos.app.client.fragments

import android.view.View
import lib.client.app.base.ui.pay.PayTypeCalculator

internal class PayButtonClickListener(val fragment: OrderWaterFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        // The order is created only after the user confirms; balance payments load user info
        // first.
        fragment.alert("点击\"确定\"将生成订单") {
            if (PayTypeCalculator.isBalance(fragment.currentSupportPayType!!.balanceCode))
                fragment.loadUserInfo()
            else
                fragment.createOrder()
        }
    }
}
