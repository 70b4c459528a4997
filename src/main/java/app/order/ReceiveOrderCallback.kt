/*
 * Receives a receive-order reply: on code 1 it toasts the message or a success fallback and
 * reloads the orders; otherwise it toasts the message or a failure fallback.
 */
package app.order

import app.toast.ToastUtil

internal class ReceiveOrderCallback(private val fragment: OrderListFragment) : (Int, String?, Boolean?) -> Unit {
    override fun invoke(code: Int, msg: String?, flag: Boolean?) {
        if (code == 1) {
            ToastUtil.show(msg ?: "签收成功")
            fragment.refreshOrders()
        } else {
            ToastUtil.show(msg ?: "签收失败")
        }
    }
}
