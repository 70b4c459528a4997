/*
 * Wraps a single userid string; as a var, it can be changed after construction.
 */
package com.syravel.kinbos.app.client.bean

data class ArgPartTimeResult(
    var userid: String
)
