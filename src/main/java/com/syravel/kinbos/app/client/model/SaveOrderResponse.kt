/*
 * Carries a saved order's code, payment type and payment data as immutable properties.
 */
package com.syravel.kinbos.app.client.model

/**
 * wxPayData alone is nullable and defaults to null; the others default to empty strings.
 */
data class SaveOrderResponse(
    val orderCode: String = "",
    val payType: String = "",
    val aliPayData: String = "",
    val wxPayData: WxPayData? = null,
    val linkurl: String = ""
)
