/*
 * Carries a user's social login result (tokens, ids, profile fields and expiry). Every field is a
 * nullable string that defaults to null, except loginType, which defaults to 0.
 */
package com.syravel.kinbos.app.client.umengshare

import java.io.Serializable

/**
 * Serializable lets instances go through Java serialization, for example as Intent or Bundle
 * extras, so every property must stay serializable.
 */
data class ShareSDKLoginInfo(
    var unionid: String? = null,
    var accessToken: String? = null,//用户授权的token_access
    var openid: String? = null,
    var uid: String? = null,
    var expires_in: String? = null, // 过期时间
    var screen_name: String? = null,//用户呢称
    var name: String? = null, // 用户呢称
    var city: String? = null, // 城市
    var refreshToken: String? = null, // 刷新的token
    var gender: String? = null, //性别
    var province: String? = null, // 省份
    var profile_image_url: String? = null,
    var country: String? = null,
    var iconurl: String? = null, // 头像
    var expiration: String? = null,//过期时间
    var language: String? = null,
    var loginType:Int=0
) : Serializable
