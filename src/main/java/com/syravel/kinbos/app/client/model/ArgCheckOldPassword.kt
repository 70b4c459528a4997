/*
 * Argument holder carrying one mutable oldPassword string, which has no default.
 */
package com.syravel.kinbos.app.client.model

data class ArgCheckOldPassword
    (
    var oldPassword:String
)
