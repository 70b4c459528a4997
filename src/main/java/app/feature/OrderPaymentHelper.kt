/*
 * Routes a SaveOrderResponse to a payment path by payType. "1006" starts Alipay on a background
 * thread, with the follow-up stored in AliPayCallbackHolder. "1008" dispatches on
 * wxPayData.payAccount to native WeChat Pay through WxPayHelper or to a mini program page. Any
 * other type toasts the order code and completes at once. The Alipay and native WeChat success
 * lambdas post Event_Order_Payment_Success on EventBus before calling onAllComplete. The mini
 * program path and the error branches never call onAllComplete here.
 */
package app.feature

import android.app.Activity
import android.util.Log
import com.syravel.kinbos.app.client.bean.BaseEvent
import com.syravel.kinbos.app.client.bean.BaseEventType
import com.syravel.kinbos.app.client.model.SaveOrderResponse
import java.lang.ref.WeakReference
import org.greenrobot.eventbus.EventBus
import app.toast.ToastUtil

/**
 * 订单支付帮助类
 * 统一处理支付方式跳转逻辑
 */
object OrderPaymentHelper {

    /**
     * 处理订单支付跳转
     * @param activity 当前Activity
     * @param saveOrderResponse 下单响应结果
     * @param onAllComplete 支付成功或订单提交成功后的回调
     */
    fun handleOrderPayment(
        activity: Activity,
        saveOrderResponse: SaveOrderResponse,
        onAllComplete: () -> Unit
    ) {
        Log.d("OrderPaymentHelper", "handleOrderPayment: orderCode=${saveOrderResponse.orderCode}, payType=${saveOrderResponse.payType}")

        // Matching uses exact string equality. Any other value, including an empty string, takes
        // the immediate-completion branch.
        when (saveOrderResponse.payType) {
            "1006" -> {
                // 支付宝支付
                if (saveOrderResponse.aliPayData.isNotEmpty()) {
                    Log.d("OrderPaymentHelper", "handleOrderPayment: 调起支付宝支付")
                    val aliPayData = saveOrderResponse.aliPayData
                    val orderCode = saveOrderResponse.orderCode
                    Log.d("AliPayHelper", "pay: 开始调起支付宝支付 orderCode=$orderCode")
                    Log.d("AliPayHelper", "pay: aliPayData length=${aliPayData.length}")
                    Log.d("AliPayHelper", "pay: aliPayData preview=${aliPayData.take(100)}...")
                    // Assigning overwrites any callback stored earlier. If a second Alipay payment
                    // starts before the first callback runs, only the latest onAllComplete is
                    // kept.
                    AliPayCallbackHolder.callback = {
                        // 支付成功，发送全局支付成功事件
                        EventBus.getDefault().post(BaseEvent(BaseEventType.Event_Order_Payment_Success))
                        onAllComplete()
                    }
                    val activityRef = WeakReference(activity)
                    Log.d("AliPayHelper", "pay: 启动子线程调用支付宝SDK")
                    // The SDK call runs on a new plain thread, so this method returns before
                    // payment finishes. The runnable receives both the activity and a
                    // WeakReference to it.
                    Thread(AliPayRunnable(activity, aliPayData, activityRef)).start()
                    Log.d("AliPayHelper", "pay: 子线程已启动")
                } else {
                    // With empty payment data, no callback is stored and onAllComplete is not
                    // called; only the toast appears.
                    Log.e("OrderPaymentHelper", "handleOrderPayment: 支付宝支付数据为空")
                    ToastUtil.show("支付数据异常")
                }
            }
            "1008" -> {
                // 微信支付
                val wxPayData = saveOrderResponse.wxPayData
                // A null wxPayData gets the same error toast as empty Alipay data.
                if (wxPayData != null) {
                    Log.d("OrderPaymentHelper", "handleOrderPayment: 微信支付 payAccount=${wxPayData.payAccount}")

                    when (wxPayData.payAccount) {
                        // Native WeChat Pay: the success lambda posts the same global event as
                        // Alipay, then completes.
                        0 -> {
                            // 原生微信支付
                            Log.d("OrderPaymentHelper", "handleOrderPayment: 调起原生微信支付")
                            WxPayHelper.pay(
                                activity,
                                wxPayData,
                                saveOrderResponse.orderCode,
                                {
                                    // 微信支付成功，发送全局支付成功事件
                                    EventBus.getDefault().post(com.syravel.kinbos.app.client.bean.BaseEvent(
                                        com.syravel.kinbos.app.client.bean.BaseEventType.Event_Order_Payment_Success
                                    ))
                                    onAllComplete()
                                }
                            )
                        }
                        // The mini program is opened with type 0. No event is posted and
                        // onAllComplete is not called on this path.
                        1 -> {
                            // 小程序支付
                            if (wxPayData.payPath.isNotEmpty()) {
                                Log.d("OrderPaymentHelper", "handleOrderPayment: 调起小程序支付 payPath=${wxPayData.payPath}")
                                MiniProgramUtil.callMiniProgram(activity, wxPayData.payPath, 0)
                            } else {
                                Log.e("OrderPaymentHelper", "handleOrderPayment: 小程序支付路径为空")
                                ToastUtil.show("小程序支付数据异常")
                            }
                        }
                        else -> {
                            // Any other payAccount value only logs and toasts.
                            Log.e("OrderPaymentHelper", "handleOrderPayment: 未知的 payAccount 类型: ${wxPayData.payAccount}")
                            ToastUtil.show("支付方式异常")
                        }
                    }
                } else {
                    Log.e("OrderPaymentHelper", "handleOrderPayment: 微信支付数据为空")
                    ToastUtil.show("支付数据异常")
                }
            }
            else -> {
                // 其他支付方式，直接完成
                Log.d("OrderPaymentHelper", "handleOrderPayment: 其他支付方式 payType=${saveOrderResponse.payType}，订单提交成功")
                // The order counts as submitted without payment, so the toast and completion run
                // without the payment-success event.
                ToastUtil.show("订单提交成功，订单号：${saveOrderResponse.orderCode}")
                onAllComplete()
            }
        }
    }
}
