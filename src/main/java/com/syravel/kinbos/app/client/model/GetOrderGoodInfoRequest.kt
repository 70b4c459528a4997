/*
 * Immutable order request; every field except orderType and the two lists is nullable and defaults
 * to null, and the lists default to empty.
 */
package com.syravel.kinbos.app.client.model

data class GetOrderGoodInfoRequest(
    val sourceType: Int? = null,
    val addressId: Long? = null,
    val remark: String? = null,
    val boolYuyue: Boolean? = null,
    val yuyueTime: String? = null,
    val orderType: Int = 0,
    val payType: String? = null,
    val orderGoodList: List<OrderGoodGroup> = emptyList(),
    val elcGoodList: List<ElcGoodRequest> = emptyList(),
    val recommendGood: RecommendGoodRequest? = null,
)
