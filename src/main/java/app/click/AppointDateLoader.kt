package app.click

import app.callback.ListCallback
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.AppointDate
import config.ApiConfig

/**
 * Loads appointment times; the caller's success function is passed on to ListCallback.
 */
class AppointDateLoader(private val activity: SubmitOrderActivity) : Function1<Function1<AppointDate, Unit>, Unit> {

    override fun invoke(onSuccess: Function1<AppointDate, Unit>) {
        activity.requestList(
            ApiConfig.resolveUrl("Call_TelService/GetYuyueTime"),
            null,
            AppointDate::class.java,
            ListCallback(activity, onSuccess)
        )
    }
}
