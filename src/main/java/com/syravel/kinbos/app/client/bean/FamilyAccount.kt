package com.syravel.kinbos.app.client.bean

//赠送记录
data class FamilyAccount(
    //id
    var EID: String,
    //手机号
    var Mobilephone:String,
    //微信id
    var unionid:String,
    //昵称
    var Nickname:String,
    //体验卡坚果币
    var Balance:Int,
    //坚果币
    var  CouponsBalance:Int,
    //是否选中
    var isChecked:Boolean=false
)
