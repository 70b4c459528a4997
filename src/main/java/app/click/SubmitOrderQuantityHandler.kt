/*
 * Applies a new quantity to one drink entry on the submit-order screen. It rebuilds the activity's
 * elcGoodList with that quantity and then reprices the order with the current pay type.
 */
package app.click

import android.util.Log
import com.syravel.kinbos.app.client.activity.SubmitOrderActivity
import com.syravel.kinbos.app.client.model.ElcGoodResponse

/** 接收加购物车数量变化回调 */
internal class SubmitOrderQuantityHandler(private val activity: SubmitOrderActivity) : (ElcGoodResponse, Int) -> Unit {

    override fun invoke(elcGood: ElcGoodResponse, newQuantity: Int) {
        val tag = "SubmitOrderActivity"

        Log.d(
                tag,
                "handleElcGoodQuantityChange: elcGood.id=${elcGood.id}, elcType=${elcGood.elcType}, newQty=$newQuantity"
        )

        // 更新当前饮品的数量（只更新特定商品，避免覆盖其他商品）
        val currentElcGoodList = activity.elcGoodList
        // Matches on both id and elcType, so entries that share an id but differ in type keep
        // their quantity. copy makes new objects, and the new list replaces the old one as a
        // whole. If nothing matches, every quantity stays the same.
        val updatedElcGoodList =
                currentElcGoodList.map { good ->
                    if (good.id == elcGood.id && good.elcType == elcGood.elcType) {
                        good.copy(qty = newQuantity)
                    } else {
                        good
                    }
                }
        activity.elcGoodList = updatedElcGoodList

        activity.displayOrderItems(activity.selectedPayType)
    }
}
