/*
 * Bundles EID, phone number and an integer Paypwdcheck value together.
 */
package com.syravel.kinbos.app.client.bean

data class ArgPayNoPass(
    var EID: String,
    var MobliePhone: String,
    var Paypwdcheck: Int
)
