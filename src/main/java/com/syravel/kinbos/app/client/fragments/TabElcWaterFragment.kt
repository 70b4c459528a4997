/*
 * Shows three tabs of prize lists (not fully used, used, expired) with the title bar hidden. Each
 * tab is an ElcWaterListFragment bound to its own list endpoint and to an index from 0 to 2 that
 * matches the tab order.
 */
package com.syravel.kinbos.app.client.fragments

import android.graphics.Paint
import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.CollectionUtils
import com.calvera.golib.widget.tablayout.horizontal.CommonTabLayout
import com.flyco.tablayout.listener.CustomTabEntity
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

class TabElcWaterFragment : BaseTabFragment() {

    override fun getTabEnties(): ArrayList<CustomTabEntity> = CollectionUtils.newArrayList(
        TabEntity("未使用完", 0, 0, 6),
        TabEntity("已使用", 0, 0, 6),
        TabEntity("已过期", 0, 0, 6)
    )

    override fun getLayoutStyle() = BaseTabFragment.LayoutStyle.TOP

    override fun configTabBar(tabBar: CommonTabLayout) {
        super.configTabBar(tabBar)
        //调整滚动指示符为自定义
        tabBar.indicatorStyle =
            CommonTabLayout.BLOCK_CUSTOM_WIDTH_FIXED_POSITION
        // Every tab shares one fixed indicator width, taken from the longest label as measured by
        // a new Paint at its default text size.
        val smallStripOut: Float = Paint(Paint.ANTI_ALIAS_FLAG).measureText("未使用完")
        tabBar.indicatorWidth = smallStripOut
    }

    /**
     * The order and indices must match getTabEnties, because tabs and pages are paired by
     * position.
     */
    override fun getPagerFragments() =
        CollectionUtils.newArrayList<SwipeBackFragment>(
            ElcWaterListFragment("ElcPersonPrize/getPrizePageNotUsedListV2", 0),
            ElcWaterListFragment("ElcPersonPrize/getPrizePageUsedListV2", 1),
            ElcWaterListFragment("ElcPersonPrize/getPrizePageOutDateListV2", 2)
        )

    override fun initTitleBarContainer(container: FrameLayout) {
        container.visibility = View.GONE
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
