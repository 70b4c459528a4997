/*
 * Mutable holder for one message, with numeric fields defaulting to 0 and text fields to null. The
 * lower-cased getter and setter pairs read and write the same fields as sendDate, msgContent and
 * msgType, so both spellings share one value.
 */
package com.syravel.kinbos.app.client.bean

class Message {
    var id = 0
    var msgType = 0
    var title: String? = null
    var msgContent: String? = null
    var sendDate: String? = null
    var readState = 0
    var orderNo: String? = null
    var richMsgContent: String? = null
    var abstractContent: String? = null
    var redirecturl: String? = null
    var msgUrl: String? = null
    var linkUrl: String? = null
    var sendType = 0
    var msgid = 0


    fun getSenddate(): String? {
        return sendDate
    }

    fun setSenddate(sendtime: String?) {
        this.sendDate = sendtime
    }

    
    fun getMsgcontent(): String? {
        return msgContent
    }

    fun setMsgcontent(msgcontent: String?) {
        this.msgContent = msgcontent
    }

    fun getMsgtype(): Int {
        return msgType
    }

    fun setMsgtype(msgtype: Int) {
        this.msgType = msgtype
    }

    
}
