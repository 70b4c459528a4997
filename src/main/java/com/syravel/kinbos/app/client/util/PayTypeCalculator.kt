package com.syravel.kinbos.app.client.util

import android.content.Context
import com.amap.api.maps.model.LatLng
import com.syravel.kinbos.app.client.App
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

    /** Whether the way pays from the account's tickets or balance (not WeChat, Alipay, cash or another payer). */
    fun isBalance(balanceCode: String): Boolean = balanceCode !in UNCOUNTED

    /** An account way asks for the pay password before the order goes out. */
    fun requiresPassword(balanceCode: String): Boolean = isBalance(balanceCode)

    /** Where the map opens: the last location fix, else the service's city centre. */
    fun defaultLatLng(): LatLng {
        val location = App.location
        return if (location.latitude == 0.0 && location.longitude == 0.0) LatLng(25.040609, 102.712251)
        else LatLng(location.latitude, location.longitude)
    }

    /** A screen narrower than 360dp, where the tip needs a smaller text. */
    fun isSmallScreen(context: Context?): Boolean {
        val metrics = context?.resources?.displayMetrics ?: return false
        return metrics.widthPixels / metrics.density < 360
    }
}
