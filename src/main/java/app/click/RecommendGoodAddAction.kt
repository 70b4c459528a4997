/*
 * Handles an action on a recommended good by passing its goodId and position to
 * BuyMoreActivity.selectNormalGood, along with the recommend adapter.
 */
package app.click

import com.syravel.kinbos.app.client.activity.BuyMoreActivity
import com.syravel.kinbos.app.client.model.WaterGood

class RecommendGoodAddAction(private val activity: BuyMoreActivity) : Function2<WaterGood, Int, Unit> {

    @Override
    override fun invoke(item: WaterGood, pos: Int) {
        BuyMoreActivity.selectNormalGood(activity, activity.recommendAdapter, item.goodId, pos)
    }
}
