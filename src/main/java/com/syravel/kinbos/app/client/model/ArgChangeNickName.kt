/*
 * Immutable argument carrying one required nickName string.
 */
package com.syravel.kinbos.app.client.model

data class ArgChangeNickName(val nickName: String)
