/*
 * Mutable start and end strings for today, tomorrow and the day after, and every field defaults to
 * empty.
 */
package com.syravel.kinbos.app.client.model

data class AppointTime(var TodayStart:String = "",
                       var TodayEnd:String = "",
                       var TomorrowStart:String = "",
                       var TomorrowEnd:String = "",
                       var AftertomorrowStart:String = "",
                       var AftertomorrowEnd:String = "")
