package com.syravel.kinbos.app.client.bean

/**
 * 验证码 请求参数
 */
data class ArgVerifyCode(var Mobilephone: String)
