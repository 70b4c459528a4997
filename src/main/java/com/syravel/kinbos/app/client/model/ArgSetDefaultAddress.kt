/*
 * Immutable holder for a single Long id, compared by value.
 */
package com.syravel.kinbos.app.client.model

data class ArgSetDefaultAddress(val id: Long)
