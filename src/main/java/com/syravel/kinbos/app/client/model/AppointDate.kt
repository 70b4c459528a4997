/*
 * Nests three levels: a day holds DayInfo groups, each holding HourInfo entries, and every field
 * defaults to empty.
 */
package com.syravel.kinbos.app.client.model

data class AppointDate(var dayname:String="",var daydate:String="",var dayinfo:List<DayInfo> = listOf() ) {
     data class DayInfo(var hourname:String="" ,var hourinfo:List<HourInfo> = listOf())
     data class HourInfo(var timename:String="",var time:String="")
}
