/*
 * Immutable, Serializable customer profile nested in HomeData; every property has a default value.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Because every property has a default, the JVM class also gets a no-argument constructor.
 */
data class HomeCustomerInfo(
    val eid: Int = 0,
    val mobilephone: String = "",
    val wxOpenID: String = "",
    val nickname: String = "",
    val headPicurl: String = "",
    val userstatus: Int = 0
) : Serializable
