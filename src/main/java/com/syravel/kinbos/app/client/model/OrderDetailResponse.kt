package com.syravel.kinbos.app.client.model

// 订单详情返回数据
data class OrderDetailResponse(
    val orderCode: String = "",
    val linker: String = "",
    val mobilePhone: String = "",
    val address: String = "",
    val orderlist: List<Order> = listOf(),
    val footList: List<FootItem> = listOf(),
    val payDetails: PayDetails? = null
)
