/*
 * Holds login arguments; all four fields, including LoginType, are required.
 */
package com.syravel.kinbos.app.client.bean

data class ArgLogin(var UniqueStr:String,
                    var PassWord:String,
                    var LoginType:Int,
                    var IMEI:String)
