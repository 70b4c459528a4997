package lib.common.base.util

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** The date a number of days from today, as yyyy-MM-dd (0 today, 1 tomorrow, 2 the day after). */
object DateLabelHelper {
    fun format(daysFromToday: Int): String {
        val calendar = Calendar.getInstance()
        calendar.add(Calendar.DAY_OF_MONTH, daysFromToday)
        return SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.time)
    }
}
