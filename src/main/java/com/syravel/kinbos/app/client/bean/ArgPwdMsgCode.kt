/*
 * Carries a phone number; types defaults to 4 when omitted.
 */
package com.syravel.kinbos.app.client.bean

data class ArgPwdMsgCode(
    var Mobilephone: String,//		手机号码
    var types: Int = 4

)
