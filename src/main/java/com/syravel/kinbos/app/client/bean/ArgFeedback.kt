/*
 * Holds the feedback submission arguments; Action defaults to FeedbackMag, and all other fields
 * must be supplied.
 */
package com.syravel.kinbos.app.client.bean

data class ArgFeedback(var Action:String="FeedbackMag",
                       var content:String,
                       var conten:String,
                       var submiterId:String,
                       var submiterName:String,
                       var ImageList:String)
