/*
 * Handles the reply to a reminder request from OrderListFragment. A result of 1 shows a toast and
 * reloads the orders, and anything else only shows a toast. Server text replaces the fallback when
 * present.
 */
package app.order

import app.toast.ToastUtil

/**
 * 催单回调
 * */
class ConfirmOrderHandler constructor(
    private val fragment: OrderListFragment,
) : (Int, String?, Boolean?) -> Unit {
    override fun invoke(
        result: Int,
        message: String?,
        isSuccess: Boolean?
    ) {
        if (result == 1) {
            ToastUtil.show(message ?: "催单成功")
            fragment.refreshOrders()
        } else {
            ToastUtil.show(message ?: "催单失败")
        }
    }
}
