/*
 * Request holding a show type and a goods list, defaulting to 0 and empty.
 */
package com.syravel.kinbos.app.client.model

data class GetOrderRecommendActiveRequest(
    val showType: Int = 0,
    val goodList: List<OrderGoodItem> = emptyList(),
)
