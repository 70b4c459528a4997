/*
 * Mutable argument pairing mobilePhone with yzm, neither with a default.
 */
package com.syravel.kinbos.app.client.model

data class ArgChangePhone(var mobilePhone: String,
                          var yzm: String)
