/*
 * Immutable request values with zero defaults; only payType can be null.
 */
package com.syravel.kinbos.app.client.model

data class ElcGoodRequest(
    val id: Int =0,
    val elcType: Int =0,
    val qty: Int =0,
    val unitPrice: Double =0.0,
    val payType: String? = null
){
}
