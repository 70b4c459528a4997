/*
 * Reprices the order with the current pay type when a quantity changes. The good and quantity
 * passed in are ignored, so a change shows up only if the activity's data already holds it.
 */
package app.click

import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.WaterGood

/** 接收水品数量更新请求 */
internal class SubmitOrderGoodRefreshHandler(private val activity: SubmitOrderActivity) : (WaterGood, Int) -> Unit {

    override fun invoke(item: WaterGood, newQuantity: Int) {
        activity.displayOrderItems(activity.selectedPayType)
    }
}
