package app.click

import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.OrderDetailActivity
import com.syravel.kinbos.app.client.model.ArgOrderOperation
import config.ApiConfig

/**
 * Cancels the current order, identified by its order code and the logged-in user's phone number.
 */
class CancelOrderAction(private val activity: OrderDetailActivity) : Function0<Unit> {

    override fun invoke() {
        activity.requestWithDialog(
            ApiConfig.resolveUrl("Mall_Order/CancelOrder"),
            ArgOrderOperation(
                activity.orderCode,
                App.loginInfo().Mobilephone
            ),
            Boolean::class.javaObjectType,
            activity.createLoadingDialog(),
            OrderResultCallback(activity, 1)
        )
    }
}
