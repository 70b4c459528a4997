/*
 * Immutable record of material, model, quantity and unit price; activeCode and payType default to
 * null, while the other fields default to zero or empty.
 */
package com.syravel.kinbos.app.client.model

data class RecommendGoodRequest(
    val activeCode: String? = null,
    val materialId: Int = 0,
    val modelId: Int = 0,
    val materialCode: String = "",
    val qty: Int = 0,
    val unitPrice: Double = 0.0,
    val payType: String? = null
)
