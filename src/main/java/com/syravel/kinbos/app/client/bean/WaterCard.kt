package com.syravel.kinbos.app.client.bean

data class WaterCard(
    var EID: String,//	编号
    var WaterCard: String,//	水卡号
    var CardTypeName: String,//	水卡类型名
    var MaterialCode: String,//	商品编码
    var MaterialName: String,//	商品名称
    var CouponsBalance: Int, // 账户余额
    var CardType: Int
)
