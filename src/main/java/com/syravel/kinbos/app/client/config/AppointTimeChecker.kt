package com.syravel.kinbos.app.client.config

import com.syravel.kinbos.app.client.bean.AppointTime
import java.util.Calendar

/** Reads the bookable windows (HH:mm) of today, tomorrow and the day after. */
class AppointTimeChecker(val appointTime: AppointTime) {

    /**
     * Whether a day has a window: both ends set and the start before the end; today's window must
     * also end at least an hour from now.
     */
    fun isDayAvailable(isToday: Boolean, start: String?, end: String?): Boolean {
        val startMinutes = minutesOf(start) ?: return false
        val endMinutes = minutesOf(end) ?: return false
        if (startMinutes >= endMinutes) return false
        if (!isToday) return true
        val now = Calendar.getInstance()
        return endMinutes - (now.get(Calendar.HOUR_OF_DAY) * 60 + now.get(Calendar.MINUTE)) >= 60
    }

    /** 今天 0, 明天 1, 后天 2. */
    fun dayIndex(day: String): Int = when (day) {
        "明天" -> 1
        "后天" -> 2
        else -> 0
    }

    private fun minutesOf(time: String?): Int? {
        val parts = time?.trim()?.split(":") ?: return null
        if (parts.size < 2) return null
        val hour = parts[0].toIntOrNull() ?: return null
        val minute = parts[1].toIntOrNull() ?: return null
        return hour * 60 + minute
    }
}
