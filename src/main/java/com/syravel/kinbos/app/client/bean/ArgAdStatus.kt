package com.syravel.kinbos.app.client.bean

/**
 * 获取广告状态实体
 */
data class ArgAdStatus(
        /** The user the setting belongs to. */
        var EID: String,
        /**
         * 是否有广告
         */
        var advertising: String
)
