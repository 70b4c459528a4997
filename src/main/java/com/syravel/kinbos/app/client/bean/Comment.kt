package com.syravel.kinbos.app.client.bean

/**
 * 评论
 */
data class Comment(var Star: Int, var EvaluationInfo: List<CommentTag>)
