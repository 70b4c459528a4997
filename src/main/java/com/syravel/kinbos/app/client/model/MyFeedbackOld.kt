/*
 * Holds a feedback entry where the submitter id is text and attached images are a list of Img.
 */
package com.syravel.kinbos.app.client.model

data class MyFeedbackOld(
    var id: Int,
    var content: String,
    var state: Int,
    var submiterId: String,
    var createTime: String,
    var replayTime: String,
    var resultContent: String,
    var feedbackImg: List<Img>
)
