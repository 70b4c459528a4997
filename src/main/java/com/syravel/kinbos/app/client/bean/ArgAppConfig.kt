package com.syravel.kinbos.app.client.bean

/**
 * App用户配置参数
 */
data class ArgAppConfig(
        /**
         * 平台类型
         */
        val platformType: Int = 0,

        /**
         * 手机类型
         */
        val phoneType: Int = 0
)
