/*
 * Carries a submitter id; Action defaults to getFeedbackMagResult unless overridden.
 */
package com.syravel.kinbos.app.client.bean

data class ArgFeedbackList(var submiterId:String,
                           var Action:String="getFeedbackMagResult")
