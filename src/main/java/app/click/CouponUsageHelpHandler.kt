/*
 * Logs the tapped coupon's code and shows a placeholder toast; a null coupon still logs, with the
 * code printed as null, and still toasts.
 */
package app.click

import android.util.Log
import com.syravel.kinbos.app.client.model.Coupon
import app.toast.ToastUtil

/** 提示优惠券使用说明 */
internal object CouponUsageHelpHandler : (Coupon?) -> Unit {

    override fun invoke(coupon: Coupon?) {
        Log.d("SubmitOrderActivity", "showCouponDialog: 用户点击使用说明 couponCode=${coupon?.couponCode}")
        coupon?.couponCode
        ToastUtil.show("优惠券使用说明功能待实现")
    }
}
