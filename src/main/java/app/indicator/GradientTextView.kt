package app.indicator

import android.content.Context
import androidx.appcompat.widget.c1_2
import app.pager.PagerTitleView
import app.utils.CollectionUtils

/**
 * 渐变文本视图 —— 滚动时在两种颜色之间渐变的标题 TextView
 */
class GradientTextView(context: Context) : PagerTitleView(context) {

    override fun onScrollForward(position: Int, positionOffset: Int, positionOffsetPixels: Float, isAnim: Boolean) {
        // Scrolling forward blends from selectedColor toward normalColor, and scrolling backward
        // blends the other way, so both directions pass the same Float to evaluateColor with the
        // colours swapped.
        setTextColor(CollectionUtils.evaluateColor(positionOffsetPixels, selectedColor, normalColor))
        // The runnable is queued on the view's message queue and runs after this call returns.
        post(c1_2(this, 5))
    }

    override fun onScrollBackward(position: Int, positionOffset: Int, positionOffsetPixels: Float, isAnim: Boolean) {
        setTextColor(CollectionUtils.evaluateColor(positionOffsetPixels, normalColor, selectedColor))
        post(androidx.activity.f_2(this, 9))
    }

    companion object {
        const val INITIAL_GRAVITY = 0
    }
}
