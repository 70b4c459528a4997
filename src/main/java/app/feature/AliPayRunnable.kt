/*
 * Runs one Alipay payment on a worker thread and posts the outcome to the main thread. A success
 * hands off to the single callback stored in AliPayCallbackHolder; any other status toasts.
 */
package app.feature

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import app.toast.ToastUtil
import com.alipay.sdk.app.PayTask
import java.lang.ref.WeakReference

/**
 * 在子线程调用支付宝 SDK（payV2 会阻塞），结果回到主线程："9000" 为支付成功。
 */
class AliPayRunnable(
    private val activity: Activity,
    private val orderInfo: String,
    private val activityRef: WeakReference<Activity>
) : Runnable {

    override fun run() {
        val result = PayTask(activity).payV2(orderInfo, true)
        val status = result?.get("resultStatus")
        Log.d("AliPayHelper", "pay: resultStatus=$status")
        Handler(Looper.getMainLooper()).post {
            // Once the activity has been collected, the result is dropped and the stored callback
            // is left in place.
            if (activityRef.get() == null) return@post
            if (status == "9000") {
                val callback = AliPayCallbackHolder.callback
                // The holder is cleared before the callback is invoked, so a later success cannot
                // run the same callback again.
                AliPayCallbackHolder.callback = null
                callback?.invoke()
            } else {
                ToastUtil.show(if (status == "6001") "取消支付" else "支付失败")
            }
        }
    }
}
