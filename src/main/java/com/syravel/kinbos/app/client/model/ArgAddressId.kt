/*
 * Wraps one required Long Id, which has no default value.
 */
package com.syravel.kinbos.app.client.model

data class ArgAddressId(val Id: Long)
