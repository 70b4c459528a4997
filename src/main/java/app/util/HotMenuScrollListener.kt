package app.util

import androidx.recyclerview.widget.RecyclerView

/**
 * Grows the hot-menu strip from one row ([rowHeight] px) on the first page to [rowCount] rows of
 * [itemDp] dp on the second as it scrolls.
 */
class HotMenuScrollListener(
    private val rowCount: Int,
    private val itemDp: Int,
    private val density: Float,
    private val rowHeight: Int,
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val full = (itemDp * density * rowCount).toInt().coerceAtLeast(rowHeight)
        val height = rowHeight + ((full - rowHeight) * HotScrollMenuUtils.progress(recyclerView)).toInt()
        val params = HotScrollMenuUtils.layoutParams
        if (params.height != height) {
            params.height = height
            recyclerView.layoutParams = params
        }
    }
}
