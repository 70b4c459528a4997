package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * 请求参数实体类
 */
data class ArgEid(
    /**
     * 用户ID
     */
    var eid: Int= 0,
) : Serializable
