package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Every property has a default, so a no-argument constructor also exists. As a Serializable value,
 * any new property must also be serializable. The three image and pay-type lists may be null
 * rather than empty, so readers must check for null.
 */
data class WaterGood(
    val goodId: Int = 0,//商品id
    val goodName: String = "",//商品名称
    val goodType: Int = 0,//商品类型
    val modelId: Int = 0,// 材质id
    val modelName: String = "",//材质名称
    val materialCode: String = "",//材质编码
    val goodModelImg: String = "",//商品显示图,
    val unitPrice: Double = 0.0,//材质单价
    val originalPrice: Double = 0.0,//商品原价
    val discountAmount: Double = 0.0,//商品优惠
    val unitName: String = "",//计量单位
    val payTypeList: List<String>? = null,//支付方式
    val buyMinQty: Int = 0,//购买数量准入最小值
    val buyMaxQty: Int = 0,//购买数量准入最大值
    val payTicketQty: Int = 0,//支付实际数量
    val elcPayDes: String = "",//实付说明
    val showType: Int = 0,//首页显示位置
    val showTypeCode: String = "",//首页显示位置编码
    val showTypeName: String = "",//首页显示位置名
    val introduction: String = "",//商品说明
    val bannersImg: List<String>? = null,//标题图
    val detailsImg: List<String>? = null,//详情图
    val onlinePay: Boolean = false,//商品支持在线买
    val storageQty: Int = 0,//商品库存
    val showIndex: Int = 0,//商品排序号
    val remark: String = "",//备注说明
    val isLimitBuy: Boolean = false, //是否限量购
    val personMaxQty: Int = 0, // 个人限购多少瓶
    val isSellOut: Boolean = false //商品售罄
) : Serializable
