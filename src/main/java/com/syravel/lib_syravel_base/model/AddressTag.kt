/*
 * Address label with mutable selected and custom flags, both defaulting to false.
 */
package com.syravel.lib_syravel_base.model

data class AddressTag(
    var name: String = "",
    var isSelected: Boolean = false,
    var isCustom: Boolean = false
)
