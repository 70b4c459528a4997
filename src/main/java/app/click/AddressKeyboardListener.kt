/*
 * Moves the activity's bottom layout up when a soft keyboard opens while one of the three address
 * fields has focus, and puts it back when the keyboard closes. On each global layout pass it
 * compares the visible window frame with the root view's height. The activity's hasPendingLocation
 * flag records that the current keyboard opening has already been handled, so repeated layout
 * passes while the keyboard stays open change nothing.
 */
package app.click

import android.graphics.Rect
import android.view.ViewTreeObserver
import com.syravel.kinbos.app.client.R
import com.syravel.kinbos.app.client.activity.AddressAddEditActivity

/** 键盘显示/隐藏时调整布局（使底部按钮随布局上移） */
internal class AddressKeyboardListener(private val activity: AddressAddEditActivity) :
        ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val rect = Rect()
        activity.rootView?.getWindowVisibleDisplayFrame(rect)
        val screenHeight = activity.rootView?.rootView?.height ?: 0
        // The keyboard height is what the visible frame loses at the bottom; with a null rootView
        // the Rect stays empty and the height is 0, so the keyboard counts as hidden.
        val keypadHeight = screenHeight - rect.bottom

        // 虚拟键盘显示判定
        if (keypadHeight > screenHeight * 0.15) {
            if (!activity.hasPendingLocation) {
                // 只在布局发生显著变化时触发聚焦逻辑
                val focusedView = activity.currentFocus
                if (focusedView != null) {
                    when (focusedView.id) {
                        R.id.rev_addr, R.id.rev_addr_house, R.id.rev_addr_room -> {
                            // 110 dp in pixels: at density 3 that is 330 px, so an 800 px keyboard
                            // moves the layout up by 470 px.
                            val offset = (110 * activity.resources.displayMetrics.density).toInt()
                            activity.binding.bottomLayout.translationY = (-keypadHeight + offset).toFloat()
                        }

                        else -> {
                            activity.binding.bottomLayout.translationY = 0f
                        }
                    }
                }
                // Set even when nothing has focus, so nothing moves again until the keyboard has
                // hidden once.
                activity.hasPendingLocation = true
            }
        } else {
            if (activity.hasPendingLocation) {
                // 键盘隐藏时重置，允许新的聚焦再次触发位移
                activity.binding.bottomLayout.translationY = 0f
                activity.hasPendingLocation = false
            }
        }
    }
}
