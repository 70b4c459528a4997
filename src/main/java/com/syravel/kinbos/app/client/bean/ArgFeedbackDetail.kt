/*
 * Carries a submitter id and an id, both required strings.
 */
package com.syravel.kinbos.app.client.bean

data class ArgFeedbackDetail(var submiterId:String,
                             var id:String)
