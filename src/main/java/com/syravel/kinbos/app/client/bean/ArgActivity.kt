/*
 * Data class holding one mutable Action string, compared by value.
 */
package com.syravel.kinbos.app.client.bean

data class ArgActivity(var Action: String)
