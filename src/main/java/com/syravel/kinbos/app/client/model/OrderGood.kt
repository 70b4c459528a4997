/*
 * Describes one line item of an order; every field defaults to an empty string or zero.
 */
package com.syravel.kinbos.app.client.model

data class OrderGood(
    val orderCode: String = "",
    val goodId: Int = 0,
    val goodName: String = "",
    val modelId: Int = 0,
    val modelName: String = "",
    val materialCode: String = "",
    val goodImg: String = "",
    val unitPrice: Double = 0.0,
    val unitName: String = "",
    val qty: Double = 0.0
) {
    // 别名属性
    val imgUrl: String get() = goodImg
    /**
     * materialName returns goodName and price returns unitPrice; neither has storage of its own.
     */
    val materialName: String get() = goodName
    val price: Double get() = unitPrice
}
