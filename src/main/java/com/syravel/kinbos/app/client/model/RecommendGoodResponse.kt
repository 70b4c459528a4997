/*
 * Holds one recommended item's data as an immutable value, with equals, hashCode and copy
 * generated from its fourteen properties.
 */
package com.syravel.kinbos.app.client.model

/**
 * Every property has a default (empty string, 0 or 0.0), so an instance can be built with no
 * arguments.
 */
data class RecommendGoodResponse(
    val activeCode: String = "",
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
    val qty: Int = 0,
)
