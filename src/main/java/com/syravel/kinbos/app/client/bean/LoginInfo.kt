/*
 * Login result: Key, Token, Keystring and the nested UserInfo.
 */
package com.syravel.kinbos.app.client.bean

data class LoginInfo(var Key: String,
    var Token: String,
    var Keystring: String,
    var UserInfo: UserInfo
)
