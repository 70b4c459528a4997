package com.syravel.kinbos.app.client.model

import com.google.gson.annotations.SerializedName

// 校验token传参
data class ArgCheckToken(
    @SerializedName("token") var token: String
)
