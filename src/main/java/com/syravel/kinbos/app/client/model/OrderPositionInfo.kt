/*
 * Holds an order code with four position values, all strings with defaults, so any field may be
 * omitted.
 */
package com.syravel.kinbos.app.client.model

data class OrderPositionInfo(
    val orderCode: String = "",
    val cuslat: String = "",
    val cuslng: String = "",
    val courierlat: String = "",
    val courierlng: String = ""
)
