/*
 * Argument holder carrying a single feedback id as a mutable string.
 */
package com.syravel.kinbos.app.client.model

data class ArgFeedbackDetail
    (
    var id: String
)
