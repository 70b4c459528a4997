package com.syravel.kinbos.app.client.bean

/**
 * The answer of Pay/PayUniferOrder: Result is what the chosen pay channel starts from (the
 * Alipay order string, or the WeChat request as JSON).
 */
data class UniPay(
    var State: Int = 0,
    var Msg: String? = null,
    var Result: String? = null
)
