package com.syravel.kinbos.app.client.bean

//应用权限校验
data class ArgCheckAppAuth(
    val deviceToken:String? = null,
    val imei:String? = null,
    val authType:Int, //权限类型
)
