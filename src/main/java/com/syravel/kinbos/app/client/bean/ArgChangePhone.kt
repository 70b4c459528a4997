/*
 * Carries an EID and a new MobliePhone value, with Paypwdcheck defaulting to "1".
 */
package com.syravel.kinbos.app.client.bean

data class ArgChangePhone(var EID: String, var MobliePhone: String, var Paypwdcheck: String = "1")
