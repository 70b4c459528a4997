/*
 * One home-screen menu entry, held in HomeData's menusList.
 */
package com.syravel.lib_syravel_base.model

import java.io.Serializable

/**
 * All properties have defaults, so a no-argument construction works.
 */
data class HomeMenu(
    val id: Int = 0,
    val menuTitle: String = "",
    val menuType: Int = 0,
    val menuUrl: String = "",
    val showIndex: Int = 0,
    val menuImage: String = ""
):Serializable
