/*
 * Pairs an EID with YuyueTime, kept as a plain String, not a date type.
 */
package com.syravel.kinbos.app.client.bean

data class ArgTodayOrderNum(
    var EID: String,
    var YuyueTime: String
)
