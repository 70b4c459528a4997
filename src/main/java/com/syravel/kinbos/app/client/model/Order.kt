/*
 * Holds one order as an immutable record: every field has a default (empty string, zero, false, an
 * empty list or a default-built nested object), so an Order can be built with no arguments or only
 * some fields filled. Goods, stage logs, express details, state and button flags are kept in
 * nested types. Being a data class, it compares and copies by all constructor properties, and the
 * three methods at the end expose existing fields under other names.
 */
package com.syravel.kinbos.app.client.model

/**
 * Description:订单
 */
data class Order(

    /**
     * 订单编号
     */
    val orderCode:String = "",
    /**
     * 订单类型
     */
    val orderType:Int = 0,
    /**
     * 企业编号
     */
    val eid:Int = 0,
    /**
     * 会员手机
     */
    val mobilePhone:String = "",
    /**
     * 客进部门编号
     */
    val toDept:String = "",
    /**
     * 客进部门名称
     */
    val toDeptName:String = "",
    /**
     * 客进操作员编号
     */
    val courier:String = "",
    /**
     * 客进操作员名称
     */
    val courierName:String = "",
    /**
     * 客进时间
     */
    val courierDate:String = "",
    /**
     * 地址
     */
    val address:String = "",
    /**
     * 付款方式编号
     */
    val payType:String = "",
    /**
     * 付款方式名称
     */
    val payTypeName:String = "",
    /**
     * 付款状态
     */
    val payState:Int = 0,
    /**
     * 订单总额
     */
    val totalAmount:Double = 0.0,
    /**
     * 订单优惠额度
     */
    val discountAmount:Double = 0.0,
    /**
     * 应付款额度
     */
    val payAmount:Double = 0.0,
    /**
     * 线下扣除额度
     */
    val elcPayQty:Double = 0.0,
    /**
     * 智云客支付额度
     */
    val zykPayQty:Double = 0.0,
    /**
     * 线下支付额度
     */
    val offlineAmount:Double = 0.0,
    /**
     * 留言/备注
     */
    val clRemark:String = "",
    /**
     * 添加时间
     */
    val insertTime:String = "",
    /**
     * 支付时间
     */
    val payTime:String = "",
    /**
     * 发货时间
     */
    val sendTime:String = "",
    /**
     * 签收时间
     */
    val signTime:String = "",
    /**
     * 结案时间
     */
    val endServiceTime:String = "",
    /**
     * 签收状态
     */
    val signFlag:Int = 0,
    /**
     * 发货状态
     */
    val sendState:Int = 0,
    /**
     * 异常订单标志位
     */
    val stopFlag:Boolean = false,
    /**
     * 异常时间
     */
    val stopTime:String = "",
    /**
     * 图片路径
     */
    val iconUrl:String = "",

    val courierPhone:String = "",
    val positionX:String = "",
    val positionY:String = "",
    val cuNowX:Double = 0.0,
    val cNowY:Double = 0.0,
    /**
     * 配送方式
     */
    val deliveryType:Int = 0,

    val orderState: OrderState = OrderState(),
    /**
     * 订单状态日志
     */
    val stageLog: List<OrderStageLog> = listOf(),

    val goodList: List<OrderGood> = listOf(),
    /**
     * 发货的Express信息
     */
    val expressInfoList: List<OrderExpressInfo> = listOf(),

    val showButton: OrderShowButton = OrderShowButton(),
) {
    /**
     * Returns orderCode unchanged, so this code always equals the order code, and is "" on a
     * default Order.
     */
    fun getTelServiceCode() = orderCode
    /**
     * Gives the order's add time (insertTime) as the call time; no separate field is kept.
     */
    fun getCallTime() = insertTime
    /**
     * Returns the payment method code, not payTypeName; the lowercase "t" keeps it apart from the
     * getPayType getter Kotlin generates.
     */
    fun getPaytype() = payType
}
