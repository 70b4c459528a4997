/*
 * Immutable holder of ten Double amounts, each defaulting to zero, so an instance built without
 * arguments reads as an all-zero balance.
 */
package com.syravel.kinbos.app.client.model

data class Balance(
    val balanceQty189: Double = 0.0,
    val balanceQty12: Double = 0.0,
    val zykBalance: Double = 0.0,
    val hsBalance: Double = 0.0,
    val mbBalance: Double = 0.0,
    val clearFreeBalance: Double = 0.0,
    val couponBalance: Double =0.0,
    val czCardBalance: Double = 0.0,

    val elcCountBalance: Double = 0.00,
    val cardCountBalance: Double =0.00

)
