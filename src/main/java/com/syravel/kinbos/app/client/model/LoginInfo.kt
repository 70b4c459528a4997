/*
 * Holds the data from a login reply, read from JSON by Gson into these fields and a nested
 * UserInfo, and can be stored with Java serialization.
 */
package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * Each JSON key equals its property name, so the annotations keep the mapping when a property is
 * renamed.
 */
data class LoginInfo(
    @SerializedName("key")
    var key: String,
    @SerializedName("keystring")
    var keystring: String,
    @SerializedName("token")
    var token: String,
    @SerializedName("userCiphertext")
    var userCiphertext: String,
    @SerializedName("eccKey")
    var eccKey: String,
    @SerializedName("userInfo")
    var userInfo: UserInfo,
) : Serializable
