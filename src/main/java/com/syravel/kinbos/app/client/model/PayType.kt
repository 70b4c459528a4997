/*
 * Immutable payment option record; every field has a default (empty, zero or false), so it can be
 * built with no arguments.
 */
package com.syravel.kinbos.app.client.model

data class PayType(
    val payType: String = "",
    val payTypeName: String = "",
    val payTypePrompt: String = "",
    val payTypeIcon: String = "",
    val showIndex: Int = 0,
    val isSelected: Boolean = false
)
