/*
 * Mutable holder for one message's detail, with numeric fields defaulting to zero and text fields
 * to null.
 */
package com.syravel.kinbos.app.client.bean

class MsgDetail {
    var id: Int = 0
    var type: Int = 0
    var title: String? = null
    var content: String? = null
    var createrid: Int = 0
    var createtime: String? = null
    var msgUrl: String? = null
    var abstractContent: String? = null
    var platformtype: Int = 0
}
