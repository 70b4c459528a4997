package app.indicator

import android.content.Context
import net.lucode.hackware.magicindicator.buildins.ArgbEvaluatorHolder
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * 渐变文本视图 —— 滚动时在两种颜色之间渐变的标题 TextView
 */
class GradientTextView(context: Context) : SimplePagerTitleView(context) {

    override fun onLeave(index: Int, totalCount: Int, leavePercent: Float, leftToRight: Boolean) {
        // Leaving blends from selectedColor toward normalColor, and entering blends the other
        // way, so both directions pass the same Float to eval with the colours swapped.
        setTextColor(ArgbEvaluatorHolder.eval(leavePercent, selectedColor, normalColor))
        // The redraw is queued on the view's message queue and runs after this call returns.
        post { invalidate() }
    }

    override fun onEnter(index: Int, totalCount: Int, enterPercent: Float, leftToRight: Boolean) {
        setTextColor(ArgbEvaluatorHolder.eval(enterPercent, normalColor, selectedColor))
        post { invalidate() }
    }

    companion object {
        const val INITIAL_GRAVITY = 0
    }
}
