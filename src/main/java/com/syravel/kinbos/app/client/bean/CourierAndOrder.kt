package com.syravel.kinbos.app.client.bean

/**
 * 快递员信息 与 订单
 */
data class CourierAndOrder(
        var user: Courier,
        var order: Order)
