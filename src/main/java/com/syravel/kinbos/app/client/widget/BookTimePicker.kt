package com.syravel.kinbos.app.client.widget

import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import com.google.gson.reflect.TypeToken
import com.suke.widget.SwitchButton
import com.syravel.kinbos.app.client.SyravelBaseActivity
import com.syravel.kinbos.app.client.bean.AppointDate
import com.syravel.kinbos.app.client.bean.ResponseData

/**
 * Picks a booking time from the days and hours the service offers (GetOrderYuyueTimeNew): first
 * the day, then the time. The choice is shown in tvBookTime and kept in selectedTime; backing out
 * without a choice turns the booking switch off.
 */
class BookTimePicker(
    private val activity: SyravelBaseActivity,
    private val tvBookTime: TextView,
    private val switchButton: SwitchButton
) {

    /** The chosen time as the service gives it, or null before a choice. */
    var selectedTime: String? = null

    fun show(manager: FragmentManager? = null) {
        activity.postDesJson("CallTelService/GetOrderYuyueTimeNew", "",
            object : TypeToken<ResponseData<List<AppointDate>>>() {}.type) { it: ResponseData<List<AppointDate>> ->
            val days = it.Data.orEmpty()
            if (days.isEmpty()) cancel() else pickDay(days)
        }
    }

    private fun pickDay(days: List<AppointDate>) {
        AlertDialog.Builder(activity).setTitle("选择预约日期")
            .setItems(days.map { it.dayname ?: it.daydate }.toTypedArray()) { _, which -> pickHour(days[which]) }
            .setOnCancelListener { cancel() }
            .show()
    }

    private fun pickHour(day: AppointDate) {
        val hours = day.dayinfo.orEmpty().flatMap { it.hourinfo.orEmpty().asList() }
        AlertDialog.Builder(activity).setTitle(day.dayname ?: day.daydate)
            .setItems(hours.map { it.timename ?: it.time }.toTypedArray()) { _, which ->
                selectedTime = hours[which].time
                tvBookTime.text = "${day.dayname ?: day.daydate} ${hours[which].timename ?: hours[which].time}"
            }
            .setOnCancelListener { cancel() }
            .show()
    }

    private fun cancel() {
        if (selectedTime.isNullOrEmpty()) switchButton.isChecked = false
    }
}
