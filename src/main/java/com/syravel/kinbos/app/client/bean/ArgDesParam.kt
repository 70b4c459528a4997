package com.syravel.kinbos.app.client.bean

/**
 *des加密
 */
data class ArgDesParam(
        //密钥
        val Keystring: String,

        //加密数据
        val Data: String
)
