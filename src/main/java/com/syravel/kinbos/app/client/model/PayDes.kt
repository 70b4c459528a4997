/*
 * Carries an amount with its text fields, defaulting to zero and empty strings.
 */
package com.syravel.kinbos.app.client.model

data class PayDes(
    val showType : Int = 0,
    val payAmount: Double = 0.0,
    val payDes: String = "",
    val discountDes: String = "",
    val discountDesColor: String = ""
)
