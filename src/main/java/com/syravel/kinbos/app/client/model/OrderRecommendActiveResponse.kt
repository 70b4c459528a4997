/*
 * Immutable record of one promoted activity; every field has a default.
 */
package com.syravel.kinbos.app.client.model

data class OrderRecommendActiveResponse(
    val activeCode: String = "",
    val activeName: String = "",
    val startTime: String = "",
    val endTime: String = "",
    val pictureUrl: String = "",
    val showIndex: Int = 0,
    val activeType: Int = 0,
    val activeUrl: String = "",
    val saleGood: OrderRecommendSaleGood? = null,
)
