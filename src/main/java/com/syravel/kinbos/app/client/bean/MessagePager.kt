package com.syravel.kinbos.app.client.bean

class MessagePager {
    var code: Int = 0
    var msg: String? = null
    var total: Int = 0
    var data: List<Message>? = null
}
