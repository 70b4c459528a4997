package com.syravel.kinbos.app.client.bean

/**
 * 解绑子账号 请求参数
 */
data class ArgUnbindAccount(var EID: String, var ChildEID: String)
