/*
 * Meant to run after the strip has been laid out. It sizes the indicator from the share of the
 * strip that is visible, and shows the indicator only when the adapter has more than one item. It
 * then keeps the indicator's progress in step with horizontal scrolling.
 */
package app.util

import androidx.recyclerview.widget.RecyclerView
import com.syravel.kinbos.app.client.widget.HIndicator

/** Once the strip is laid out, makes [indicator] follow its horizontal scroll. */
class IndicatorBindRunnable(
    private val indicator: HIndicator,
    private val rv: RecyclerView,
    private val adapter: RecyclerView.Adapter<*>,
) : Runnable {
    override fun run() {
        val range = rv.computeHorizontalScrollRange()
        // The ratio is extent over range: 360 px visible of a 1080 px range gives about 0.33. A
        // zero range before layout keeps the old ratio instead of dividing by zero.
        if (range > 0) indicator.ratio = rv.computeHorizontalScrollExtent().toFloat() / range
        indicator.visibility = if (adapter.itemCount > 1) android.view.View.VISIBLE else android.view.View.GONE
        // Every run adds one more listener, so running this twice on the same strip updates the
        // indicator twice per scroll.
        rv.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                // progress is the scroll offset over the scrollable range, clamped to 0..1.
                // HotMenuScrollListener uses the same figure for the strip's height, so the
                // indicator and the height move together.
                indicator.progress = HotScrollMenuUtils.progress(recyclerView)
                indicator.invalidate()
            }
        })
    }
}
