package com.syravel.kinbos.app.client.model

/**
 * 意见反馈图片信息类
 * @param id 图片id
 * @param targetId 反馈id
 * @param picType 图片类型
 */
data class FeedbackImage(
    var id: Int,
    var targetId: String,
    var picType: Int,
    var picUrl: String
)
