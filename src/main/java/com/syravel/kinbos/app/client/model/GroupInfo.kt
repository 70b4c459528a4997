package com.syravel.kinbos.app.client.model

// 分组信息
data class GroupInfo(
    val groupCode: String = "",
    val groupName: String = "",
    val showIndex: Int = 0,
    val isRecommend: Boolean = false,
    val remark: String = "",
    val isHyperlink: Boolean = false,
    val hyperlinkName: String = "",
    val hyperlinkImg: String = "",
    val hyperlinkUrl: String = "",
    val isHaveHead: Boolean = true,

    val headString: String = ""
)
