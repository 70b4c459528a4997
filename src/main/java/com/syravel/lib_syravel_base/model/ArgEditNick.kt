/*
 * Pairs a user EID with a nickname; both start as empty strings.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

data class ArgEditNick(
    /**
     * 用户ID
     */
    var EID: String = "",

    /**
     * 昵称
     */
    var Nickname: String = ""

) : Serializable
