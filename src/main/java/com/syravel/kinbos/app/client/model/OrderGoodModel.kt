/*
 * Holds one orderable good model as plain immutable values: identity, pricing, quantity limits,
 * payment options, display images and stock state.
 */
package com.syravel.kinbos.app.client.model

/**
 * Every property has a default, so an instance can be built with no arguments or only some of
 * them; as a data class, equality and copy() cover all properties.
 */
data class OrderGoodModel(
    val goodId: Int = 0,
    val goodName: String = "",
    val goodType: Int = 0,
    val modelId: Int = 0,
    val modelName: String = "",
    val materialCode: String = "",
    val goodModelImg: String = "",
    val unitPrice: Double = 0.0,
    val originalPrice: Double = 0.0,
    val discountAmount: Double = 0.0,
    val unitName: String = "",
    val payTypeList: List<String> = emptyList(),
    val buyMinQty: Int = 0,
    val buyMaxQty: Int = 0,
    val payTicketQty: Int = 0,
    val elcPayDes: String = "",
    val showType: Int = 0,
    val showTypeCode: String = "",
    val showTypeName: String = "",
    val introduction: String = "",
    val bannersImg: List<String> = emptyList(),
    val detailsImg: List<String> = emptyList(),
    val onlinePay: Boolean = false,
    val storageQty: Int = 0,
    val showIndex: Int = 0,
    val remark: String = "",
    val isLimitBuy: Boolean = false,
    val personMaxQty: Int = 0,
    val isSellOut: Boolean = false,
    val qty: Int = 0,
)
