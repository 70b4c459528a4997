/*
 * Request holding an order type and a goods list, defaulting to 0 and empty.
 */
package com.syravel.kinbos.app.client.model

data class GetWaterGoodByBuyGoodRequest(
    val orderType: Int = 0,
    val goodList: List<OrderGoodItem> = emptyList(),
)
