/*
 * Holds a read-only image URL, service URL and phone number, each defaulting to an empty string.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

data class CustomerService(
    val imgUrl:String = "",
    val serviceUrl:String = "",
    val servicePhone:String = ""
):Serializable
