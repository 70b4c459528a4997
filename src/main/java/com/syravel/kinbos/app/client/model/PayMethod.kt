package com.syravel.kinbos.app.client.model

/**
 * 支付方式数据
 * @param payType 支付类型
 * @param payName 支付方式名称
 */
data class PayMethod(
    val payType: Int,
    val payName: String,
    val iconRes: Int,
    val promotionText: String? = null
)
