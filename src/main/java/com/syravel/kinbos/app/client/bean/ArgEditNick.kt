/*
 * Pairs an EID with a Nickname string in one mutable value object.
 */
package com.syravel.kinbos.app.client.bean

data class ArgEditNick(var EID: String, var Nickname: String)
