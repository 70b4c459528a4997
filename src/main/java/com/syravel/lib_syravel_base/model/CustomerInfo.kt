/*
 * Holds one customer's account record as a mutable data class whose properties all have defaults,
 * so it can be built empty and filled field by field; Serializable lets instances go through Java
 * serialization.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Generated equals, hashCode and copy use every property here, and since each is a var, changing
 * one alters the hash code of an instance already stored in a hash-based collection.
 */
data class CustomerInfo(
    var eid: Int = 0,
    var mobilephone: String = "",
    var wxOpenID: String = "",
    var waterCardnumber: String = "",
    var unionid: String = "",
    var nickname: String = "",
    var gender: Int = 0,
    var addtime: String = "",
    var birthday: String = "",
    var sfz: String = "",
    var headPicurl: String = "",
    var userQRCode: String = "",
    var pwd: String = "",
    var paypwd: String = "",
    var paypwdcheck: Boolean = false,
    var jifen: Int = 0, // 积分
    var watercard: String = "",
    var userLevel: Int = 0,
    var userstatus: Int = 0,
    var balance: Double = 0.0, // 余额
    var couponsBalance: Double = 0.0,
    var childEID: String = "",
    var editUser: String = "",
    var editTime: String = "",
    var zctype: Int = 0,
    var forgetFaultNum: Int = 0,
    var devicetoken: String = "",
    var cashwithdrawalType: String = "",
    var dayMax: Double = 0.0,
    var cycleMax: Double = 0.0,
    var loginSMS: String = "",
    var createUser: String = "",
    var createTime: String = "",
) : Serializable
