package com.syravel.kinbos.app.client.model

// 检测支付密码
data class CheckPayPasswordRequest(
    val payPassword: String?,
    val payPasswordState: Boolean
)
