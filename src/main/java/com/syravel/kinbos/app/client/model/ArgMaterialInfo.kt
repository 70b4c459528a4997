/*
 * Every field has a default: zeros, a null materialCode and sourceType 3.
 */
package com.syravel.kinbos.app.client.model

data class ArgMaterialInfo(
    val id:Long = 0,
    val materialId:Long = 0,
    val materialCode:String? = null,
    val qty:Int = 0,
    val sourceType:Int=3
)
