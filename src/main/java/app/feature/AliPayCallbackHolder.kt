package app.feature

/**
 * 支付宝支付成功后要执行的回调，由 AliPayRunnable 在主线程调用一次。
 */
object AliPayCallbackHolder {
    @JvmField
    var callback: (() -> Unit)? = null
}
