package com.syravel.kinbos.app.client.bean

/**
 * 余额信息
 */
data class Balance(
    var Balance: Double,
    var CouponsBalance: Double,
    var HBBalance: Double,
    var ZYKBalance: Double
)
