/*
 * The navigator first hands over tab positions, and onPageScrolled then moves the bar's left and
 * right edges between the current and the next tab. The edges are stored and the view redrawn, and
 * onDraw fits the drawable to them across the bottom drawableHeight pixels. Each edge has its own
 * interpolator, so the two edges can move at different rates. The selection and scroll-state
 * callbacks do nothing.
 */
package app.indicator

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.Interpolator
import android.view.animation.LinearInterpolator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.model.PositionData

/**
 * Tab indicator that draws [indicatorDrawable] at the bottom of the tab strip, under the selected
 * title, and slides it while the pager scrolls. [mode] 0 spans the whole title, 2 is
 * [drawableWidth] wide, centred under it.
 */
class LineIndicator(context: Context) : View(context), IPagerIndicator {
    var drawableHeight = 0f
    var drawableWidth = 0f
    var indicatorDrawable: Drawable? = null
    var mode = 0
    var startInterpolator: Interpolator = LinearInterpolator()
    var endInterpolator: Interpolator = LinearInterpolator()

    private var positions: List<PositionData> = emptyList()
    private var left = 0f
    private var right = 0f

    override fun onPositionDataProvide(dataList: List<PositionData>) {
        positions = dataList
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        if (positions.isEmpty()) return
        // Clamping keeps both indexes inside the list. On the last tab, next equals current, so
        // the bar stays where it is.
        val current = positions[position.coerceIn(0, positions.size - 1)]
        val next = positions[(position + 1).coerceIn(0, positions.size - 1)]
        val startLeft = leftOf(current)
        val startRight = rightOf(current)
        // Example: mode 0, current tab 0..100, next tab 120..220, offset 0.5 with linear
        // interpolators gives left 60 and right 160.
        left = startLeft + (leftOf(next) - startLeft) * startInterpolator.getInterpolation(positionOffset)
        right = startRight + (rightOf(next) - startRight) * endInterpolator.getInterpolation(positionOffset)
        invalidate()
    }

    /**
     * Any mode other than 2 uses the title's own edges, as does rightOf below.
     */
    private fun leftOf(p: PositionData) = if (mode == 2) p.horizontalCenter() - drawableWidth / 2 else p.mLeft.toFloat()

    private fun rightOf(p: PositionData) = if (mode == 2) p.horizontalCenter() + drawableWidth / 2 else p.mRight.toFloat()

    override fun onDraw(canvas: Canvas) {
        val drawable = indicatorDrawable ?: return
        // With drawableHeight 0 the band is empty and nothing shows.
        drawable.setBounds(left.toInt(), (height - drawableHeight).toInt(), right.toInt(), height)
        drawable.draw(canvas)
    }

    override fun onPageSelected(position: Int) {}

    override fun onPageScrollStateChanged(state: Int) {}
}
