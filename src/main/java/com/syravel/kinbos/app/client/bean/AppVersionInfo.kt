package com.syravel.kinbos.app.client.bean

/**
 * 检查版本实体
 */
data class AppVersionInfo(
        /**
         * 是否有更新
         */
        val isUpgrade: Boolean = false,

        /**
         * 更新内容
         */
        val upgradeContent: String = ""
)
