/*
 * Sets the quantity of one good in the buy-more screen's normal adapter, then refreshes the total
 * so it matches.
 */
package app.click

import com.syravel.kinbos.app.client.activity.BuyMoreActivity
import com.syravel.kinbos.app.client.model.WaterGood

class BuyMoreItemHandler(private val activity: BuyMoreActivity) : Function2<WaterGood, Int, Unit> {
    override fun invoke(t: WaterGood, u: Int) {
        val adapter = activity.normalAdapter
        activity.updateItemCount(adapter, t.goodId, u)
        activity.refreshTotal()
    }
}
