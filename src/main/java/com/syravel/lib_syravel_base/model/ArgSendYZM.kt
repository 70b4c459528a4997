package com.syravel.lib_syravel_base.model

/**
 * 发送验证码
 */

data class ArgSendYZM(val mobilePhone:String?,val yzmType :Int)
