/*
 * Serializable record of a sale item's identity, quantity limits, prices and payment type.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * qty and both prices are Double, while the quantity limits are Int; all fields default to zero or
 * empty.
 */
data class SaleGood(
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
     val qty: Double = 0.0
) : Serializable
