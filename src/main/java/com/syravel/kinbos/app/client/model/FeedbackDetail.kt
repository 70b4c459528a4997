/*
 * Holds one feedback record with its content, state, timestamps and image list; every field is
 * mutable and required.
 */
package com.syravel.kinbos.app.client.model

data class FeedbackDetail(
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
