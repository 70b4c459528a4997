package com.syravel.kinbos.app.client.bean

/**
 *消息状态
 */
data class ArgMsgState(
        /**
         * 消息id
         */
        var id: String
)
