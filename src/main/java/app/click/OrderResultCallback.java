/*
 * Reports the outcome of order-detail requests with a toast: action 0 handles an order reminder
 * and any other action a cancellation. Status 1 means success, and a null server message falls
 * back to built-in text.
 */
package app.click;

import com.syravel.kinbos.app.client.activity.OrderDetailActivity;
import com.syravel.kinbos.app.client.bean.BaseEventType;

import app.base.NetworkActivity;
import app.toast.ToastUtil;

// Handles the result of an order request; action 0 is the reminder, any other value the cancellation.
public final class OrderResultCallback implements NetworkActivity.ResultCallback<Boolean> {
    public final int action;
    public final OrderDetailActivity activity;

    public OrderResultCallback(OrderDetailActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onResult(int status, String message, Boolean data) {
        switch (action) {
            case 0: {
                if (status == 1) {
                    ToastUtil.show(message == null ? "催单成功" : message);
                } else {
                    ToastUtil.show(message == null ? "催单失败" : message);
                }
                return;
            }
            default: {
                // Only a successful cancellation posts the water-order reload event and then
                // closes the detail screen; a failure leaves the screen open.
                if (status == 1) {
                    ToastUtil.show(message == null ? "取消成功" : message);
                    OrderDetailActivity.postEvent(this.activity, BaseEventType.Event_Reload_Water_Order);
                    this.activity.finish();
                } else {
                    ToastUtil.show(message == null ? "取消失败" : message);
                }
                return;
            }
        }
    }
}
