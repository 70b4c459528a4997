package com.syravel.kinbos.app.client.bean

/** Asks for the pop-up ad after the one last shown (LastID, -1 for none) for the user EID. */
data class ArgPopAd(
    var LastID: String,
    var EID: String
)
