package com.syravel.kinbos.app.client.model

/**
 * desc   : 修改交易密码传值 EmployeeId
 */
data class ArgResetPayPwd(var EID: String, var newpwd:String?=null, var oldpwd:String?=null)
