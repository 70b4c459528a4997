/*
 * Holds one banner's data; the four trailing link fields default to null when omitted.
 */
package com.syravel.kinbos.app.client.bean

data class BannerInfo(
    val id: String,
    val title: String,
    val imageUrl: String,
    val type: String,
    val url: String ? = null,
    val productId: String? = null,
    val activityId: String? = null,
    val productModel: String? = null
)
