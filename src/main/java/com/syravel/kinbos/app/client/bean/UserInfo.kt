package com.syravel.kinbos.app.client.bean

data class UserInfo(
    var EID: String,//	员工ID
    var Mobilephone: String,//	手机号
    var WXOpenID: String,//	微信openID
    var Nickname: String, //	昵称
)
