/*
 * Holds one feedback entry with its submitter, phone, status, reply text, source type and attached
 * images; every field is mutable.
 */
package com.syravel.kinbos.app.client.model

data class MyFeedback(
    var id: Int,
    var submiterId: Int,
    var mobilephone: String,
    var content: String,
    var state: Int,
    var createTime: String,
    var replayTime: String,
    var resultContent: String,
    var sourceType: Int,
    var imageList: List<FeedbackImage>
)
