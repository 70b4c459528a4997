/*
 * Holds one mutable EID string for a request, empty by default.
 */
package com.syravel.lib_syravel_base.model

data class ArgEID(
    /**
     * EID
     */
    var EID: String = ""
)
