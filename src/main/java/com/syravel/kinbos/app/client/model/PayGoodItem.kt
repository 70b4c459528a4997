package com.syravel.kinbos.app.client.model

/**
 * 购买商品信息
 */
data class PayGoodItem(
    val goodId: Int = 0,
    val goodName: String = "",
    val modelId: Int = 0,
    val modelName: String = "",
    val materialCode: String = "",
    val goodImg: String = "",
    val goodType: Int = 0,
    val qty: Int = 0,
    val unitPrice: Double = 0.0,
    val totalPrice: Double = 0.0,
    val showType: Int = 0,
    val payDes: String = "",
    val discountAmount: Double = 0.0,
    val payAmount: Double = 0.0,
    val discountDes: String = "",
    val payType: String = "",
    val elcPayQty: Int = 0,
    val elcType: Int = 0
)
