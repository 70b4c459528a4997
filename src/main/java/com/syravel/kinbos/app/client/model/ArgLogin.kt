/*
 * Holds the login request, which Gson serializes with JSON keys identical to the property names.
 */
package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName

/**
 * Only mobilePhone and phoneYZM have defaults, so callers may leave them out.
 */
data class ArgLogin(
    @SerializedName("uniqueStr")
    var uniqueStr: String,
    @SerializedName("passWord")
    var passWord: String, //密码
    @SerializedName("mobilePhone")
    var mobilePhone: String = "",
    @SerializedName("phoneYZM")
    var phoneYZM: String = "",
    @SerializedName("loginType")
    var loginType: Int,
    @SerializedName("imei")
    var imei: String
)
