/*
 * Pairs an order code with a mobile number, and both strings are required.
 */
package com.syravel.kinbos.app.client.model

data class ArgOrderOperation(
    val orderCode:String,
    val mobilePhone:String
)
