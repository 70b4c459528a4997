/*
 * Holds one record's name, code, four picture strings, content, showIndex and activeType as an
 * immutable value.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Every parameter has a default, so ActiveInfo() yields zeros and empty strings; Serializable lets
 * Java object streams write it.
 */
data class ActiveInfo constructor(
    val id:Int = 0,
    val activeName:String = "",
    val activeCode:String = "",
    val picture:String = "",
    val pictureOne:String = "",
    val pictureTwo:String = "",
    val pictureThree:String = "",
    val content:String = "",
    val showIndex:Int = 0,
    val activeType:Int = 0): Serializable
