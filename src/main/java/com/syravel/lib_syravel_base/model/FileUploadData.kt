package com.syravel.lib_syravel_base.model

/**
 * 服务器返回的原始模型
 */
data class FileUploadData(
    var fileUrl: String = ""
)
