package com.syravel.kinbos.app.client.bean

/**
 * 消息通知参数实体
 */
data class ArgMessage(
        /**
         * 当前页
         */
        var PageIndex: Int,

        /**
         * 分页每页数量
         */
        var PageSize: Int,

        /**
         * 用户ID
         */
        var userCode: String,


        /**
         *请求平台类型
         */
        var platformtype: Int = 0,

        /**
         * 方法，默认值："getMyMessage"
         */
        var Action: String = "getMyMessage"
)
