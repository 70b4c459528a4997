/*
 * Immutable argument whose defaults are showType 2, actionType 0 and indexId 0L.
 */
package com.syravel.kinbos.app.client.model

data class ArgHomeActive
    (
    val showType: Int = 2,
    val actionType: Int =  0,
    val indexId: Long = 0
)
