/*
 * One often-bought good model with its quantity; every field has a default.
 */
package com.syravel.kinbos.app.client.model

data class UserBuyOften (
    val goodId: Int = 0,
    val goodName: String = "",
    val materialCode: String = "",
    val modelName: String = "",
    val qty: Int = 0,
    val goodModelImg:String=""
)
