/*
 * Stores the chosen delivery time string in the activity's remark field and makes the
 * delivery-time view visible; it does not set that view's text.
 */
package app.click

import android.view.View
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity

/** 接收配送时间选择结果 */
internal class SubmitOrderTimeHandler(private val activity: SubmitOrderActivity) : (String) -> Unit {

    override fun invoke(time: String) {
        activity.remark = time
        activity.binding.tvDeliveryTime.visibility = View.VISIBLE
    }
}
