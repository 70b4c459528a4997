/*
 * Pairs telservicecode with paytype; platformtype defaults to 0 and Action to "PayUniferOrder".
 */
package com.syravel.kinbos.app.client.bean

data class ArgPayOrder(
    var telservicecode: String,
    var paytype: Int,
    var platformtype: Int = 0,
    var Action: String = "PayUniferOrder"
)
