/*
 * Gathers the order-page data: goods, pay types, balance, coupons, recommendations and footer
 * items.
 */
package com.syravel.kinbos.app.client.model

/**
 * All properties default, so a no-argument instance has empty lists, null nested objects, empty
 * strings and false.
 */
data class OrderGoodInfoResponse(
    val goodList: List<OrderGoodInfo> = emptyList(),
    val payList: List<PayType> = emptyList(),
    val balance: Balance? = null,                          // 余额
    val couponList: List<Coupon> = emptyList(),
    val recommendGood: RecommendGoodResponse? = null,
    val elcGoodList: List<ElcGoodResponse> = emptyList(),
    val footList: List<FootItem> = emptyList(),
    val payDetails: PayDetails? = null,
    val payDes: PayDes? = null,
    val prompt: String = "",
    val showOnlinePay: Boolean = false,
    val userCouponId: String = ""
)
