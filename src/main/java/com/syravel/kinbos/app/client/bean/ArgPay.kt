package com.syravel.kinbos.app.client.bean

/**
 * A payment to start (Pay/UniferRecharge): amount for EID by paytype (0 WeChat, 1 Alipay), named
 * like ArgPayOrder's fields.
 */
data class ArgPay(
    var EID: String,
    var ordertype: Int,
    var amount: Double,
    var paytype: Int,
    var platformtype: Int,
    var telservicecode: String?,
    var Action: String
)
