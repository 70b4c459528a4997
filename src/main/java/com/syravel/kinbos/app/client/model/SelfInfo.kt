/*
 * Holds profile fields and two Double balances in mutable properties.
 */
package com.syravel.kinbos.app.client.model

import java.io.Serializable

/**
 * Implements Serializable for Java serialization; every property is a var with no default, so each
 * must be passed.
 */
data class SelfInfo(
    var EID: String,
    var Mobilephone: String,
    var WXOpenID: String,
    var Nickname: String,
    var unionid: String,
    var headPicurl: String,
    var Paypwdcheck: String,
    var Balance: Double,
    var CouponsBalance: Double,
) : Serializable
