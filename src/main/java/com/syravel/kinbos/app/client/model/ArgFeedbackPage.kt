/*
 * Paging argument holding pageNum and pageSize, both required and mutable.
 */
package com.syravel.kinbos.app.client.model

data class ArgFeedbackPage(
    var pageNum: Int,
    var pageSize: Int
)
