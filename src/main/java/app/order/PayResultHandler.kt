/*
 * Handles the reply to saving an order. With result 1 and a non-null response, it passes the
 * hosting activity and the response to OrderPaymentHelper, along with a callback that reloads the
 * order list. Otherwise it shows the server message or a fallback as a toast.
 */
package app.order

import com.syravel.kinbos.app.client.model.SaveOrderResponse
import app.feature.OrderPaymentHelper
import app.toast.ToastUtil

/**
 * 保存订单并发起支付
 * */
class PayResultHandler constructor(
    private val fragment: OrderListFragment,
) : (Int, String?, SaveOrderResponse?) -> Unit {
    override fun invoke(
        result: Int,
        message: String?,
        data: SaveOrderResponse?
    ) {
        if (result == 1 && data != null) {
            OrderPaymentHelper.handleOrderPayment(
                fragment.requireActivity(),
                data
            ) {
                fragment.refreshOrders()
            }
        } else {
            ToastUtil.show(message ?: "支付初始化失败")
        }
    }
}
