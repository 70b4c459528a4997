package com.calvera.golib.widget.tablayout.horizontal

import android.content.Context
import android.util.AttributeSet
import com.flyco.tablayout.SegmentTabLayout as FlycoSegmentTabLayout

/** The segmented tab bar of the tab pages: FlycoTabLayout's SegmentTabLayout. */
class SegmentTabLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FlycoSegmentTabLayout(context, attrs, defStyle)
