/*
 * Holds a required phone number in tel, and types defaults to 4.
 */
package com.syravel.kinbos.app.client.model

data class ArgQueryMsgCode(
    var tel: String, //手机号
    var types: Int = 4
)
