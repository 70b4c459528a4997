/*
 * Mirrors ArgPwdMsgCode except the phone field is named tel; types also defaults to 4.
 */
package com.syravel.kinbos.app.client.bean

data class ArgQueryMsgCode(
    var tel: String,//		手机号码
    var types: Int = 4

)
