/*
 * Pairs an EID with a MaterialCode; both are non-null strings.
 */
package com.syravel.kinbos.app.client.bean

data class ArgPayType(
    var EID: String,
    var MaterialCode: String
)
