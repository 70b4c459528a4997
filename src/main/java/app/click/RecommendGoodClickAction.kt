/*
 * Selects a recommended good through selectRecommendGood on the recommend adapter, then asks the
 * activity to refresh its recommend state. Selection runs first, so the refresh sees the new
 * choice.
 */
package app.click

import com.syravel.kinbos.app.client.activity.BuyMoreActivity
import com.syravel.kinbos.app.client.model.WaterGood

class RecommendGoodClickAction(private val activity: BuyMoreActivity) : Function2<WaterGood, Int, Unit> {

    override fun invoke(item: WaterGood, pos: Int) {
        BuyMoreActivity.selectRecommendGood(activity, activity.recommendAdapter, item.goodId, pos)
        activity.updateRecommendState()
    }
}
