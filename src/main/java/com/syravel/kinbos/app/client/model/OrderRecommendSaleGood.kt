/*
 * Immutable record of one sale good's identity, quantity limits and prices, with each field
 * defaulting to zero or an empty string.
 */
package com.syravel.kinbos.app.client.model

data class OrderRecommendSaleGood(
    val materialId: Int = 0,
    val modelId: Int = 0,
    val materialCode: String = "",
    val materialName: String = "",
    val materialModel: String = "",
    val materialImg: String = "",
    val maxQty: Int = 0,
    val minQty: Int = 0,
    val originalPrice: Double = 0.0,
    val unitPrice: Double = 0.0,
    val unitName: String = "",
    val payType: String = "",
)
