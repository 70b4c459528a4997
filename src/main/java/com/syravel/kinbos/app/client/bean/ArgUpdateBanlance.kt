package com.syravel.kinbos.app.client.bean

/**
 * 更新余额 请求参数
 */
data class ArgUpdateBanlance(
        var EID: String,
        var TelCode: String,
        var PayCode: String,
        var PayMoney: Double,
        var WaterCard: String = "",
        var PayNum: Int = 1,
        var AppType: Int = 2
)
