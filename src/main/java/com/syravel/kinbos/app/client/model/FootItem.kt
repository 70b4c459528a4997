/*
 * Immutable footer row holding a label, numeric value, unit and display flags; every field has a
 * default, so callers may omit any.
 */
package com.syravel.kinbos.app.client.model

data class FootItem(
    val footName: String = "",
    val footValue: Double = 0.0,
    val unitName: String = "",
    val isBold: Boolean = false,
    val showColor: String = "",
    val otherDes: String = "",
    /** 是否展示明细按钮 */
    val isShowDetailsBtn: Boolean = false,
)
