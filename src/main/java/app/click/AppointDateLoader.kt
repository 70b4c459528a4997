/*
 * Fetches appointment times from the Call_TelService/GetYuyueTime endpoint through the
 * submit-order activity's list request, then hands the parsed list to the caller's callback.
 */
package app.click

import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.AppointDate
import config.ApiConfig

/**
 * Loads appointment times; the caller's success function receives the whole list.
 */
class AppointDateLoader(private val activity: SubmitOrderActivity) : Function1<Function1<List<AppointDate>, Unit>, Unit> {

    override fun invoke(onSuccess: Function1<List<AppointDate>, Unit>) {
        // The request sends no arguments, and each response item is parsed as an AppointDate.
        activity.requestList(
            ApiConfig.resolveUrl("Call_TelService/GetYuyueTime"),
            null,
            AppointDate::class.java
        ) { onSuccess(it) }
    }
}
