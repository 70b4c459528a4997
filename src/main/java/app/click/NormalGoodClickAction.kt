/*
 * Handles a tap on a normal good by passing its goodId and list position to
 * BuyMoreActivity.selectNormalGood, along with the normal adapter.
 */
package app.click

import com.syravel.kinbos.app.client.activity.BuyMoreActivity
import com.syravel.kinbos.app.client.model.WaterGood

class NormalGoodClickAction(private val activity: BuyMoreActivity) : Function2<WaterGood, Int, Unit> {

    override fun invoke(item: WaterGood, pos: Int) {
        BuyMoreActivity.selectNormalGood(activity, activity.normalAdapter, item.goodId, pos)
    }
}
