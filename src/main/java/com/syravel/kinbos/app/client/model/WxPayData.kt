/*
 * Holds the values of a payment request as plain fields; each field defaults to zero or an empty
 * string, so an instance can be built from any subset.
 */
package com.syravel.kinbos.app.client.model

/**
 * The backticks around package are required because package is a Kotlin keyword.
 */
data class WxPayData(
    val payAccount: Int = 0,
    val appId: String = "",
    val timeStamp: String = "",
    val nonceStr: String = "",
    val `package`: String = "",
    val paySign: String = "",
    val partnerid: String = "",
    val prepay_id: String = "",
    val orderSign: String = "",
    val payParams: String = "",
    val payPath: String = "",
    val packageValue: String = ""
)
