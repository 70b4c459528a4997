/*
 * Pairs an EID with one address id; AddressId defaults to 0L until set.
 */
package com.syravel.lib_syravel_base.model

data class ArgDefAddress
(
    var EID:String = "",
    var AddressId:Long = 0L
)
