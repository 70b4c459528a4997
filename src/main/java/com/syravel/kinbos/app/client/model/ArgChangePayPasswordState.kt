/*
 * Mutable pair of a payPassword string and a payPasswordState flag, neither with a default.
 */
package com.syravel.kinbos.app.client.model

data class ArgChangePayPasswordState(var payPassword: String,
                                     var payPasswordState: Boolean)
