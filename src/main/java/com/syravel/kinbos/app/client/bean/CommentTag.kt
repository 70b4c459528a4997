package com.syravel.kinbos.app.client.bean

/**
 * 评论标签
 */
data class CommentTag(var ListId: String, var ListName: String, var EvalStar: Int, var Remark: String, var ListType: String, var StopFlag: Boolean)
