/*
 * Describes one orderable good and its model list; every field has a default value.
 */
package com.syravel.kinbos.app.client.model

data class OrderGoodInfo(
    val goodId: Int = 0,
    val goodName: String = "",
    val goodType: Int = 0,
    val goodImg: String = "",
    val showType: Int = 0,
    val goodModelList: List<OrderGoodModel> = emptyList()
)
