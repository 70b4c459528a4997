/*
 * Pairs an EID with a mobile phone string; both are required.
 */
package com.syravel.kinbos.app.client.bean

data class ArgShareAccount(
    var EID: String,
    var Mobilephone: String //手机号码

)
