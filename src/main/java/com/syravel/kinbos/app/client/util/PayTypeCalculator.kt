package com.syravel.kinbos.app.client.util

import android.content.Context
import com.syravel.kinbos.app.client.bean.PayType
import com.syravel.kinbos.app.client.bean.PayTypeResult

/** The pay tip under the order's pay way, and whether the way covers the order. */
object PayTypeCalculator {

    /** Ways paid outside the account (WeChat, Alipay, cash, pay by another); the others hold tickets. */
    private val UNCOUNTED = setOf("1008", "1006", "1001", "1009")

    /**
     * count buckets at price each: a way paid outside the account shows the amount to pay; an
     * account way shows the tickets it holds and those the order uses, and covers the order only
     * when it holds enough.
     */
    fun calculate(count: Int, price: Double, payType: PayType): PayTypeResult {
        if (payType.BalanceCode in UNCOUNTED) {
            return PayTypeResult(true, "应付：￥%.2f".format(count * price))
        }
        val enough = payType.Balance >= count
        val tip = "剩余${payType.Balance.toInt()}，本次使用$count" + if (enough) "" else "，余额不足"
        return PayTypeResult(enough, tip)
    }

    /** A screen narrower than 360dp, where the tip needs a smaller text. */
    fun isSmallScreen(context: Context?): Boolean {
        val metrics = context?.resources?.displayMetrics ?: return false
        return metrics.widthPixels / metrics.density < 360
    }
}
