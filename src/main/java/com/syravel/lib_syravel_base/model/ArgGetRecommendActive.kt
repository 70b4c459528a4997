/*
 * Bundles a display position and an activity type; both are required, with no defaults.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

data class ArgGetRecommendActive(
    val showPosition: Int, //显示位置
    val showType: Int //活动类型
): Serializable
