package com.syravel.kinbos.app.client.model

import java.io.Serializable

/**
 * Every parameter has a default, so Kotlin also generates a no-argument constructor and omitted
 * fields keep these defaults. The three lists stay null when absent rather than empty, so callers
 * must check them. Serializing needs their runtime list types to be Serializable.
 */
data class MallGood(
    // 商品ID
    val goodId: Int = 0,

    // 商品名称
    val goodName: String = "",

    // 商品类型
    val goodType: Int = 0,

    // 规格ID
    val modelId: Int = 0,

    // 规格名称
    val modelName: String = "",

    // 物料号
    val materialCode: String = "",

    // 主图
    val goodModelImg: String = "",

    // 商品价格
    val unitPrice: Double = 0.0,

    // 原价
    val originalPrice: Double = 0.0,

    // 优惠金额
    val discountAmount: Double = 0.0,

    // 商品单位名称
    val unitName: String = "",

    // 支付方式列表
    val payTypeList: List<String>? = null,

    // 单次购买最小数
    val buyMinQty: Int = 0,

    // 单次购买最大数
    val buyMaxQty: Int = 0,

    // 使用单张消费券点数
    val payTicketQty: Int = 0,

    // 电子支付说明
    val elcPayDes: String = "",

    // 显示模式
    val showType: Int = 0,

    // 显示代码
    val showTypeCode: String = "",

    // 显示名称
    val showTypeName: String = "",

    // 详情
    val introduction: String = "",

    // 主副图
    val bannersImg: List<String>? = null,

    // 图文详情
    val detailsImg: List<String>? = null,

    // 是否使用线上支付
    val onlinePay: Boolean = false,

    // 库存
    val storageQty: Int = 0,

    // 显示排序
    val showIndex: Int = 0,

    // 备注
    val remark: String = "",

    // 是否限购
    val isLimitBuy: Boolean = false,

    // 限购数量
    val personMaxQty: Int = 0,

    // 是否售罄
    val isSellOut: Boolean = false
) : Serializable
