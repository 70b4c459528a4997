package com.syravel.kinbos.app.client.bean

/**
 *用户信息url参数
 */
data class ArgUserInfoUrl(
        /**
         * 数据
         */
        var data: String
)
