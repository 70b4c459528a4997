package com.syravel.kinbos.app.client.model

import java.io.Serializable

/**
 * Every property has a default, so an instance can be built with no arguments. The pay-type and
 * image lists default to null rather than empty, so readers must handle both. Java serialization
 * needs every held value to be serializable.
 */
data class ShopCarGood(
    val goodId: Int=0,//商品ID
    val goodName:String="" ,//商品名称
    val goodType: Int=0,//商品类型
    val modelId: Int=0,//商品规格ID
    val modelName: String="",//规格名称
    val materialCode: String="",//编码
    val goodModelImg: String="",//商品图片
    val unitPrice: Double=0.0,//单价
    val originalPrice: Double=0.0,//原价
    val discountAmount: Double=0.0,//折扣
    val unitName: String="",//单位
    val payTypeList:List<String>?=null ,//商品支持的支付方式
    val buyMinQty: Int=0,//最低购买数量
    val buyMaxQty: Int=0,//最大购买数量
    val payTicketQty: Int=0 ,//付款券数量
    val elcPayDes: String="",//电子券描述
    val showType:  Int=0,//展示类型
    val showTypeCode: String="",//运营展示分类编码
    val showTypeName: String="",//运营展示分类名称
    val introduction: String="",//商品介绍
    val bannersImg:  List<String>?=null,//商品多图
    val detailsImg:  List<String>?= null,//商品详情图
    val onlinePay: Boolean=false,//是否支持线上买单
    val storageQty: Int=0,//库存
    val showIndex: Int=0,//序号
    val remark: String="",//备注
    val isLimitBuy: Boolean = false,//是否限购，true：限购
    val personMaxQty: Int = 0,//限购用户最大购买数量
    val isSellOut: Boolean=false,//售罄状态
    val qty: Int=0

) : Serializable
