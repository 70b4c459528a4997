package com.syravel.kinbos.app.client.bean

class MessagePager<T> {
    var code: Int = 0
    var msg: String? = null
    var total: Int = 0
    var data: List<T>? = null
    /** How many of the user's messages are unread. */
    var MsgNOReadNum: Int = 0
}
