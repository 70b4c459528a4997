/*
 * Pairs a tel string with an integer types code in one mutable object.
 */
package com.syravel.kinbos.app.client.bean

data class ArgChangeTel(var tel: String, var types: Int)
