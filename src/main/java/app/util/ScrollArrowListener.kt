package app.util

import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView

/** The "more" arrow beside the hot menu shows while there is more to scroll to. */
class ScrollArrowListener(private val arrow: ImageView) : RecyclerView.OnScrollListener() {
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        arrow.visibility = if (recyclerView.canScrollHorizontally(1)) View.VISIBLE else View.GONE
    }
}
