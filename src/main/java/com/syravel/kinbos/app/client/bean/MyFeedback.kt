/*
 * Holds one feedback entry with its state, submitter, timestamps, result text and attached images.
 */
package com.syravel.kinbos.app.client.bean

import com.syravel.kinbos.app.client.model.Img

data class MyFeedback(var id: Int, var content: String, var state: Int, var submiterId: String, var createTime: String, var replayTime: String, var resultContent: String,  var feedbackImg: List<Img>)
