/*
 * Feedback argument holder whose Action defaults to "FeedbackMag", while every other field must be
 * supplied.
 */
package com.syravel.kinbos.app.client.model

data class ArgFeedback
    (
    var Action: String = "FeedbackMag",
    var content: String,
    var conten: String,
    var submiterId: String,
    var submiterName: String,
    var ImageList: String
)
