/*
 * Bundles the home screen's data into one immutable, Serializable value that nests
 * HomeCustomerInfo, a HomeMenu list and other models.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * Nested objects and lists default to null, not empty, so callers must null-check them; scalar
 * properties default to false, zero or empty.
 */
data class HomeData (
    val greyHomeColor:Boolean = false,
    val shopCarQty:Int = 0,
    val waterServiceTime:String = "",
    val companyIcon:String = "",
    val orderWaterIcon:String = "",
    val customerService:CustomerService? = null,
    val newMessage:String = "",
    val customerInfo: HomeCustomerInfo? = null,
    val menusList:List<HomeMenu>? = null,
    val activeList: List<ActiveInfo>? = null,
    val activeMoreUrl:String = "",
    val showOrderDelivery: ShowOrderDelivery? = null,
    val waterGoodList: List<WaterGood>? = null
):Serializable
