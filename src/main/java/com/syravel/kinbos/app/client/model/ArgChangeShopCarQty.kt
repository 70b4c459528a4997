/*
 * Immutable argument holder for a shop-car quantity change, where every field defaults to zero.
 */
package com.syravel.kinbos.app.client.model

data class ArgChangeShopCarQty(
    val id: Int = 0,
    val materialId: Int = 0,
    val changeType: Int = 0,
    val qty: Int = 0
)
