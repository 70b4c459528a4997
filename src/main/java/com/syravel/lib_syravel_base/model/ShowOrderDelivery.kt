/*
 * Serializable record of an order's delivery description, remark, icon URL and service code.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * By default isShow is false and every string is empty.
 */
data class ShowOrderDelivery(
     val isShow: Boolean = false,
     val telServiceCode: String = "",
     val remark: String = "",
     val deliveryDes: String = "",
     val iconUrl: String = ""
) : Serializable
