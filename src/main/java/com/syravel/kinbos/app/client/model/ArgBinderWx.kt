/*
 * Mutable argument whose Gson @SerializedName keys match the property names, so the JSON keys stay
 * fixed if properties are renamed.
 */
package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName

/**
 * Only passWord and loginType have defaults, empty and 4, so the other four fields must always be
 * passed.
 */
data class ArgBinderWx(@SerializedName("uniqueStr")
                       var uniqueStr: String,
                       @SerializedName("passWord")
                       var passWord: String = "",
                       @SerializedName("mobilePhone")
                       var mobilePhone: String,
                       @SerializedName("phoneYZM")
                       var phoneYZM: String,
                       @SerializedName("loginType")
                       var loginType: Int = 4,
                       @SerializedName("imei")
                       var imei: String)
