/*
 * Holds a batch of order goods with an optional pay type and coupon id.
 */
package com.syravel.kinbos.app.client.model

data class OrderGoodGroup(
    val payType: String? = null,
    val couponId: String? = null,
    val isShopCarGood: Boolean = false,
    val goodList: List<OrderGoodItem> = emptyList()
)
