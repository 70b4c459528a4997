/*
 * Immutable argument pair of terminalType and belongType, both required integers.
 */
package com.syravel.kinbos.app.client.model

data class ArgGetMenusList (
    val terminalType: Int,
    val belongType: Int
)
