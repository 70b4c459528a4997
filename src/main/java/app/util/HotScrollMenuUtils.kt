package app.util

import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView

/** The hot-menu strip's layout params, shared by the Home tab and its scroll listener. */
object HotScrollMenuUtils {
    @JvmStatic
    lateinit var layoutParams: LinearLayout.LayoutParams

    /** How far the strip has scrolled towards its last page, 0 to 1. */
    @JvmStatic
    fun progress(rv: RecyclerView): Float {
        val range = rv.computeHorizontalScrollRange() - rv.computeHorizontalScrollExtent()
        return if (range <= 0) 0f else (rv.computeHorizontalScrollOffset().toFloat() / range).coerceIn(0f, 1f)
    }
}
