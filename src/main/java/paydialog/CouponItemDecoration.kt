/*
 * Gives every coupon row 10dp of space above and below, scaled by the dialog's density and
 * truncated. For example, density 2.625 gives 26px per side.
 */
package paydialog

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

class CouponItemDecoration(private val dialog: CouponDialog) : RecyclerView.ItemDecoration() {
    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        // 设置每个item的间距（10dp）
        val spaceHeight = (10 * dialog.resources.displayMetrics.density).toInt() // 转换为像素
        outRect.top = spaceHeight
        outRect.bottom = spaceHeight
    }
}
