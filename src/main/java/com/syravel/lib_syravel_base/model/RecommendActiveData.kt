/*
 * Immutable, serializable record of one recommended activity, optionally carrying a sale item.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Every property defaults to empty, zero or null, so a no-argument constructor exists.
 */
data class RecommendActiveData(
     val activeCode: String = "",
     val activeName: String = "",
     val startTime: String = "",
     val endTime: String = "",
     val pictureUrl: String = "",
     val showIndex: Int = 0,
     val activeType: Int = 0,
     val activeUrl: String = "",
     val saleGood: SaleGood? = null
) : Serializable
