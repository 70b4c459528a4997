package app.click

import app.callback.CallbackAdapter
import com.syravel.kinbos.app.client.App
import com.syravel.kinbos.app.client.activity.OrderDetailActivity
import com.syravel.kinbos.app.client.model.ArgOrderOperation
import config.ApiConfig

/**
 * Signs for the current order with the same arguments as cancelling; the result is a boxed
 * Boolean.
 */
class SignOrderAction(private val activity: OrderDetailActivity) : Function0<Unit> {

    override fun invoke() {
        activity.requestWithDialog(
            ApiConfig.resolveUrl("Mall_Order/SignOrder"),
            ArgOrderOperation(
                activity.orderCode,
                App.loginInfo().Mobilephone
            ),
            Boolean::class.javaObjectType,
            activity.createLoadingDialog(),
            CallbackAdapter(activity, 7)
        )
    }
}
