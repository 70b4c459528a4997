/*
 * Builds OrderFragment's tab bar for MagicIndicator: one GradientTextView per entry in
 * fragment.titles, each wrapped in a BadgePagerTitleView and switched through TabClickListener2,
 * plus a fixed-size LineIndicator drawn from a drawable. The tab count and labels come from
 * fragment.titles, so changing that list changes the bar.
 */
package app.order

import android.content.Context
import android.graphics.Color
import android.view.animation.AccelerateInterpolator
import android.view.animation.DecelerateInterpolator
import androidx.core.content.ContextCompat
import app.indicator.GradientTextView
import app.indicator.LineIndicator
import com.syravel.kinbos.app.client.R
import net.lucode.hackware.magicindicator.buildins.UIUtil
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.BadgePagerTitleView

/**
 * 订单Tab适配器
 * 继承自CommonNavigatorAdapter，用于设置订单页面的顶部导航条
 */
class OrderTabAdapter(private val fragment: OrderFragment) : CommonNavigatorAdapter() {

    override fun getCount(): Int {
        return fragment.titles.size
    }

    override fun getTitleView(context: Context, index: Int): IPagerTitleView {
        val titleView = BadgePagerTitleView(context)
        val simplePagerTitleView = GradientTextView(context)

        simplePagerTitleView.text = fragment.titles[index]
        simplePagerTitleView.normalColor = Color.parseColor("#FF" + "ADADAD")
        simplePagerTitleView.selectedColor = Color.parseColor("#00A73B")

        // 根据屏幕密度适配字体大小
        val density = simplePagerTitleView.resources.displayMetrics.density
        // Worked sizes: density 2.0 uses 8 dp, about 16 px, which is kept; density 3.0 uses 6 dp,
        // about 18; density 3.5 gives about 21, which coerceAtMost cuts to 18.
        val sp = if (density < 3) 8 else 6
        simplePagerTitleView.textSize = UIUtil.dip2px(context, sp.toDouble()).toFloat().coerceAtMost(18f)

        // The listener keeps this tab's index and the fragment, so a click acts on the matching
        // page.
        simplePagerTitleView.setOnClickListener(TabClickListener2(fragment, index))
        titleView.setInnerPagerTitleView(simplePagerTitleView)
        return titleView
    }

    override fun getIndicator(context: Context): IPagerIndicator {
        val mIndicator = LineIndicator(context)
        val heightDp = 4.0
        val widthDp = 24.0
        // Height and width are converted from dp to pixels, so the line is the same physical size
        // on every screen.
        mIndicator.drawableHeight = UIUtil.dip2px(context, heightDp).toFloat()
        mIndicator.drawableWidth = UIUtil.dip2px(context, widthDp).toFloat()
        mIndicator.indicatorDrawable = ContextCompat.getDrawable(context, R.drawable.detail_indocation)
        mIndicator.mode = 2
        mIndicator.startInterpolator = AccelerateInterpolator()
        // The start edge accelerates and the end edge decelerates, so the indicator stretches and
        // shrinks as it moves between tabs.
        mIndicator.endInterpolator = DecelerateInterpolator(1.6f)
        return mIndicator
    }
}
