/*
 * Holds a required list of integer ids, and nothing here rejects an empty list.
 */
package com.syravel.kinbos.app.client.model

data class ArgRemoveShopCar(
    val idList:List<Int>
)
