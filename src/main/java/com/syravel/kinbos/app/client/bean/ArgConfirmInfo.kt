/*
 * Bundles an integer money amount with IDCard and name strings as one argument object.
 */
package com.syravel.kinbos.app.client.bean

data class ArgConfirmInfo(var money: Int, var IDCard: String, var name: String)
