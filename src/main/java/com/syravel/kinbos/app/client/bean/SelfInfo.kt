package com.syravel.kinbos.app.client.bean

data class SelfInfo(
    var EID: String,//	员工ID
    var Mobilephone: String,//	手机号
    var WXOpenID: String,//	微信openID
    var Nickname: String,//	昵称
    var unionid: String,//	统一标识
    var headPicurl: String,//	头像
    var Paypwdcheck: String,
    var Balance: Double,//	账户余额
    var CouponsBalance: Double //	钱包余额
)
