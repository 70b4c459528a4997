package com.syravel.kinbos.app.client.bean

/**
 *消息参数实体
 */
data class ArgMsg(
        /**
         * 通知id
         */
        var id: String,

        /**
         * 用户ID
         */
        var userCode: String
) {
}
