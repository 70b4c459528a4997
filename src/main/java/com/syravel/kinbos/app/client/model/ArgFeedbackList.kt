/*
 * Argument holder with a required submiterId, while Action defaults to "getFeedbackMagResult".
 */
package com.syravel.kinbos.app.client.model

    data class ArgFeedbackList
        (
    var submiterId: String,
    var Action:String = "getFeedbackMagResult"
    )
