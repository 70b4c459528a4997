/*
 * A good with its list of models, made Parcelable by generated code.
 */
package com.syravel.kinbos.app.client.model

import android.os.Parcelable

import kotlinx.android.parcel.Parcelize

/**
 * Silences the warning on the deprecated kotlinx Parcelize annotation.
 */
@Suppress("DEPRECATED_ANNOTATION")
@Parcelize
data class WaterGood(
    val goodId: Int = 0,
    val goodName: String = "",
    val goodType: Int = 0,
    val goodImg: String = "",
    val showType: Int = 0,
    val goodModelList: List<GoodModel> = listOf()
): Parcelable
