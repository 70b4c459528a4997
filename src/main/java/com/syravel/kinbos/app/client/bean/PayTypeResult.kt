/*
 * Pairs a boolean result with an accompanying tip string.
 */
package com.syravel.kinbos.app.client.bean

data class PayTypeResult(var result: Boolean, var tip: String)
