package app.click

import android.util.Log
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.Coupon

/** 选择优惠券 */
internal class SubmitOrderCouponSelectHandler(private val activity: SubmitOrderActivity) : (Coupon?) -> Unit {

    override fun invoke(selectedCoupon: Coupon?) {
        Log.d(
                "SubmitOrderActivity",
                "showCouponDialog: 用户选择优惠券 couponId=${selectedCoupon?.couponId}, couponName=${selectedCoupon?.couponName}"
        )
        // Only couponId is kept ("" for no coupon); the next redraw prices the order with it.
        activity.couponId = selectedCoupon?.couponId ?: ""
        // 重新计算并显示订单项
        activity.displayOrderItems(activity.selectedPayType)
    }
}
