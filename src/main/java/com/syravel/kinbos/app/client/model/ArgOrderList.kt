/*
 * Holds one required searchType integer with no default, so callers must pass it.
 */
package com.syravel.kinbos.app.client.model

data class ArgOrderList(
    val searchType:Int,
)
