/*
 * A user's identifiers and nickname, Java-Serializable for passing between components.
 */
package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName

import java.io.Serializable

data class UserInfo(
    @SerializedName("eid")
    var eid: String,
    @SerializedName("mobilephone")
    var mobilephone: String,
    @SerializedName("wxOpenID")
    var wxOpenID: String,
    @SerializedName("nickname")
    var nickname: String,
):Serializable
