package com.syravel.kinbos.app.client.model

/**
 * desc   : 验证码修改交易密码传参
 */
data class ArgResetPayPassword(
    var oldPayPwd: String,
    var newPayPwd: String,
    var newPayPwdTwo: String,
    var yzm: String = ""
)
