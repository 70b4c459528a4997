/*
 * Maps a RecyclerView's horizontal scroll position to a 0 to 1 progress value on an HIndicator and
 * logs each update.
 */
package app.indicator

import android.util.Log
import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.widget.HIndicator
import kotlin.math.max
import kotlin.math.min

/**
 * 进度滚动监听器 —— 跟随 RecyclerView 滚动更新指示器进度
 */
class ProgressScrollListener(
    val indicator: HIndicator
) : RecyclerView.OnScrollListener() {

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)
        val offsetX = recyclerView.computeHorizontalScrollOffset()
        val range = recyclerView.computeHorizontalScrollRange()
        val extent = recyclerView.computeHorizontalScrollExtent()
        // Progress is the offset over the scrollable distance: offset 150, range 1000 and extent
        // 400 give 150/600 = 0.25. Content that fits (range not above extent) pins progress to 0.
        val scrollableRange = range - extent
        if (scrollableRange > 0) {
            // 计算进度
            indicator.progress = max(
                0f, min(
                    1f, offsetX * 1f / scrollableRange
                )
            )

            Log.d(indicator.TAG, "滚动: offsetX=$offsetX, range=$range, extent=$extent, progress=${indicator.progress}")
        } else {
            indicator.progress = 0f
            Log.d(indicator.TAG, "滚动范围无效: range=$range, extent=$extent")
        }
    }
}
