/*
 * Holds one ad record; every field has a default, so it can be built with no arguments.
 */
package com.syravel.kinbos.app.client.model

data class AdBean(val id:Int=0, val adTitle:String="", val adPicture:String="",
                  val url:String="", val showTime:Int=0,val prompt:String="") {
}
