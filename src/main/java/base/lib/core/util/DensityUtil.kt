package base.lib.core.util

import android.content.Context

/**
 * Converts dp to pixels on the context's screen.
 */
object DensityUtil {

    fun dp2px(context: Context?, dp: Float): Int {
        val density = context?.resources?.displayMetrics?.density ?: 1f
        return (dp * density + 0.5f).toInt()
    }
}
