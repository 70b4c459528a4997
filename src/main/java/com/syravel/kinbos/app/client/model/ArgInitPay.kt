/*
 * Immutable argument holder carrying one required orderCode string.
 */
package com.syravel.kinbos.app.client.model

data class ArgInitPay(
    val orderCode: String
)
