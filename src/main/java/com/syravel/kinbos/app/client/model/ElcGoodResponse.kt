/*
 * Holds one goods entry as a data class whose fields all have defaults, so it can be built with no
 * arguments and is compared, hashed and copied by field value.
 */
package com.syravel.kinbos.app.client.model

/**
 * Every default is zero, 0.0 or an empty string, so no field is ever null.
 */
data class ElcGoodResponse(
        val id: Int = 0,
        val elcActiveName: String = "",
        val modelName: String = "",
        val elcType: Int = 0,
        val unitPrice: Double = 0.0,
        val unitName: String = "",
        val materialCode: String = "",
        val personPrizeActiveCode: String = "",
        val personPrizeExchange: Int = 0,
        val payType: String = "",
        val buyMinQty: Int = 0,
        val buyMaxQty: Int = 0,
        val personMaxQty: Int = 0,
        val showIndex: Int = 0,
        val materialIcon: String = "",
        val activeImg: String = "",
        val activeUrl: String = "",
        val remark: String = "",
        val qty: Int = 0
)
