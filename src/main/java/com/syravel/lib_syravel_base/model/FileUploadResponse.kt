package com.syravel.lib_syravel_base.model

/**
 * 服务器返回的原始模型
 */
data class FileUploadResponse(
    /**
     * 接口请求 code
     */
    var code: Int = 0,
    /**
     * 接口请求说明
     */
    var msg: String = "",
    /**
     * 接口返回数据
     */
    var data: FileUploadData = FileUploadData()
)
