package app.dialog2

import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.click.ClickRouter

/**
 * A bottom sheet with two choices and 取消: the first runs onConfirm and closes (ClickRouter 18),
 * the second runs onCancel and closes, 取消 only closes. The feedback form's picture cell opens it
 * as 拍照 / 从相册选择.
 */
class ConfirmDialog @JvmOverloads constructor(
    @JvmField val onConfirm: () -> Unit,
    @JvmField val onCancel: () -> Unit,
    private val confirmText: String = "拍照",
    private val cancelText: String = "从相册选择"
) : BottomDialogFragment() {

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup?): View {
        val context = inflater.context
        val root = LinearLayout(context)
        root.orientation = LinearLayout.VERTICAL
        root.setBackgroundColor(Color.WHITE)
        fun item(text: String, listener: View.OnClickListener) = TextView(context).apply {
            this.text = text
            gravity = Gravity.CENTER
            textSize = 16f
            setTextColor(Color.parseColor("#333333"))
            val padding = (16 * resources.displayMetrics.density).toInt()
            setPadding(padding, padding, padding, padding)
            setOnClickListener(listener)
            root.addView(this, LinearLayout.LayoutParams(-1, -2))
        }
        item(confirmText, ClickRouter(this, 18))
        item(cancelText) { onCancel(); dismiss() }
        item("取消") { dismiss() }
        return root
    }
}
