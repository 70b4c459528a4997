package com.syravel.kinbos.app.client.bean

/**
 * The pop-up ad (IndexAd/get): State 0 means none to show; ID is remembered as the last one shown.
 */
data class PopAd(
    var State: Int,
    var ID: Int,
    var AdPicture: String?,
    var url: String?,
    var AdTitle: String?
)
