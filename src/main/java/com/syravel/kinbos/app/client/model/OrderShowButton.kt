/*
 * Holds per-order Boolean flags plus one Int and several strings, all defaulting to false, zero or
 * empty, so a bare constructor call leaves every flag off.
 */
package com.syravel.kinbos.app.client.model

data class OrderShowButton(
    val cancel: Boolean = false,
    val reminder: Boolean = false,
    val detail: Boolean = false,
    val sign: Boolean = false,
    val track: Boolean = false,
    val pay: Boolean = false,
    val payUrl: String = "",
    val onlinePay: Boolean = false,
    val more: Boolean = false,
    val evaluate: Boolean = false,
    val showEvaluate: Boolean = false,
    val evaluateUrl: String = "",
    val after: Boolean = false,
    val afterType: Int = 0,
    val afterMessage: String = "",
    val afterUrl: String = ""
)
