package com.syravel.kinbos.app.client.bean

/**
 * 版本检查更新实体
 */
data class ArgCheckAppVersion(
        /**
         * 平台
         */
        val platformType: Int = 0,

        /**
         * 手机类型
         */
        val phoneType: Int = 0,

        /**
         * 当前App版本号
         */
        val appVersion: String = "",

        /**
         * 手机IMEI码
         */
        val imei: String = ""
)
