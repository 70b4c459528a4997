package com.calvera.golib.widget.tablayout.horizontal

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.CommonTabLayout as FlycoCommonTabLayout

/**
 * The tab bar of the tab pages: FlycoTabLayout's CommonTabLayout, with the names of its indicator
 * styles.
 */
class CommonTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FlycoCommonTabLayout(context, attrs, defStyle) {

    object IndicatorStyle {
        /** A bar under the selected tab. */
        const val STYLE_ALIGN_BOTTOM = 0
    }

    companion object {
        /** A block behind the selected tab, of the width set by setIndicatorWidth. */
        const val BLOCK_CUSTOM_WIDTH_FIXED_POSITION = 2
    }
}
