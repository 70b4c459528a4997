/*
 * Handles the pay method picked in the submit dialog. It maps the method's payType to a code,
 * stores that code as the activity's secondPayType, clears the loading flag and submits the order
 * again.
 */
package app.click

import android.util.Log
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.PayMethod

/** 选择支付方式 */
internal class PaymentMethodHandler(private val activity: SubmitOrderActivity) : (PayMethod) -> Unit {

    override fun invoke(selectedPayMethod: PayMethod) {
        // 转换payType为payTypeCode
        val payTypeCode =
                when (selectedPayMethod.payType) {
                    // payType 1 maps to "1008" and 2 maps to "1006"; any other value falls back to
                    // the current selectedPayType.
                    1 -> "1008"
                    2 -> "1006"
                    else -> activity.selectedPayType // 默认使用当前支付方式
                }

        Log.d(
                "SubmitOrderActivity",
                "showPayMethodDialogForSubmit: 用户选择支付方式 payTypeCode=$payTypeCode"
        )
        activity.secondPayType = payTypeCode
        activity.isLoading = false
        // The submit is called with selectedPayType; the newly mapped code reaches the activity
        // only through secondPayType.
        activity.doSubmitOrder(activity.selectedPayType)
    }
}
