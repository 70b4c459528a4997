/*
 * Groups PayGoodItem and FootItem lists, each empty when not supplied.
 */
package com.syravel.kinbos.app.client.model

data class PayDetails(
    val payGoodList: List<PayGoodItem> = listOf(),
    val footList: List<FootItem> = listOf()
)
