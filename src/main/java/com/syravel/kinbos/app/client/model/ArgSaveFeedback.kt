/*
 * Carries one feedback submission, where only the text is required and the source type and image
 * list have defaults.
 */
package com.syravel.kinbos.app.client.model

data class ArgSaveFeedback(
    var sourceType: Int = 0,
    var feedBackContent: String,
    var imageList: List<String> = emptyList()
)
