package app.click

import app.base.NetworkActivity
import app.toast.ToastUtil
import com.syravel.kinbos.app.client.activity.OrderDetailActivity

/**
 * The reply to an operation on the order detail screen (kind 0: the urge, Mall_Order/OrderCD,
 * ViewClickListener2 3): the server's message is shown, and a success reloads the order.
 */
class OrderOperationCallback(private val activity: OrderDetailActivity, kind: Int) : NetworkActivity.ResultCallback<Boolean> {
    override fun onResult(code: Int, msg: String?, data: Boolean?) {
        if (code == 1) {
            ToastUtil.show(msg ?: "催单成功")
            activity.loadOrder()
        } else {
            ToastUtil.show(msg ?: "催单失败")
        }
    }
}
