package com.syravel.kinbos.app.client.bean

//应用权限信息
data class AppAuthInfo(
    val isShow:Boolean = false,
    val authType:Long = 0, //权限类型
    val showTitle:String? = null, //显示标题
    val messageContent:String? = null, //消息内容
    val confirmBtnText:String? = null, //确定按钮文案
    val cancelBtnText:String? = null, //取消按钮文案
)
