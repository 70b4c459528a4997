/*
 * Holds Mobilephone and Data strings; Keystring defaults to a fixed value.
 */
package com.syravel.kinbos.app.client.bean

data class ArgMsgCode(var Mobilephone:String,
                      var Data:String,
                      var Keystring:String="123123")
