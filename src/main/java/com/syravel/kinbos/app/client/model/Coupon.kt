/*
 * Immutable coupon record in which every field has a default (empty strings, zero numbers, false
 * flags), so an instance can be built from any subset of values.
 */
package com.syravel.kinbos.app.client.model

data class Coupon(
    val couponId: String="",
    val eid: Int = 0,
    val couponCode: String="",
    val couponName: String="",
    val limitMaterial: Boolean = false,
    val introduction: String = "",
    val instructionsUse: String = "",
    val couponIcon: String= "",
    val consumptionAmount: Double =0.00,
    val deductionAmount: Double =0.00,
    val outTime: String ="",
    val useState: Int =0,
    val useTime: String = "",
    val outTimeState: Boolean= false,
    val nowUse: Boolean= false,
    val nowDeduction:Double = 0.00

)
