/*
 * Pairs a state name with a color string, both empty by default.
 */
package com.syravel.kinbos.app.client.model

data class OrderState(
    val orderStateName: String = "",
    val showColor: String = ""
)
