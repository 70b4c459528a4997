package com.syravel.lib_syravel_base.widget.mediapicker

import android.content.Context
import androidx.recyclerview.widget.GridLayoutManager

/**
 * A grid for the photo picker's list that sits inside a scrolling page: the page scrolls, not the
 * grid, so the grid measures to the full height of its rows.
 */
class FullyGridLayoutManager(context: Context?, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
    GridLayoutManager(context, spanCount, orientation, reverseLayout) {

    override fun canScrollVertically(): Boolean = false
}
