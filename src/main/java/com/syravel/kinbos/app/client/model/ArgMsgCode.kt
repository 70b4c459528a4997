/*
 * Holds a required mobile number and yzmType, which defaults to 0, under Gson-annotated keys.
 */
package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName

data class ArgMsgCode(
    @SerializedName("mobilePhone")
    var mobilePhone: String, //手机号
    @SerializedName("yzmType")
    var yzmType: Int = 0
)
