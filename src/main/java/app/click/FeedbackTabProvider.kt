/*
 * Supplies the feedback screen's tab strip with two text tabs and a line indicator. Each title
 * view gets a click listener that switches the activity to that tab's position. The indicator's
 * height comes from a dimension resource minus a 1 dp margin at top and bottom.
 */
package app.click

import android.content.Context
import app.indicator.TabTitleView
import com.syravel.kinbos.app.client.activity.FeedbackMainActivity
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator

class FeedbackTabProvider(private val activity: FeedbackMainActivity) : CommonNavigatorAdapter() {

    @Override
    override fun getCount(): Int {
        // Fixed at two, matching the two titles that getTitleView chooses between.
        return 2
    }

    @Override
    override fun getTitleView(context: Context, position: Int): IPagerTitleView {
        val titleView = TabTitleView(context, "提交反馈", true)
        // Position 0 gets the first title; every other position gets the second.
        titleView.setText(if (position == 0) "提交反馈" else "我的反馈")
        titleView.setTextColor(-16777216)
        titleView.setClipColor(-1)
        // TabSelectListener receives this tab's position and mode 0.
        titleView.setOnClickListener(TabSelectListener(activity, position, 0))
        return titleView
    }

    @Override
    override fun getIndicator(context: Context): IPagerIndicator {
        val indicator = LinePagerIndicator(context)
        val lineHeight = context.getResources().getDimension(2131099735)
        val offset = UIUtil.dip2px(context, 1.0)
        // The offset is taken off twice, once for top and once for bottom. For example, a 6 px
        // dimension with a 2 px offset gives a 2 px line with a 1 px radius.
        val adjusted = lineHeight - offset * 2
        indicator.setLineHeight(adjusted)
        indicator.setRoundRadius(adjusted / 2)
        indicator.setYOffset(offset.toFloat())
        indicator.setColors(android.graphics.Color.parseColor("#00A73B"))
        return indicator
    }
}
