/*
 * On a long press, copies the full text of the activity's log view to the clipboard as plain text
 * and confirms with a toast.
 */
package app.click

import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.view.View
import com.syravel.kinbos.app.client.activity.LogDetailActivity
import app.toast.ToastUtil

/** 日志长按 */
internal class LogDetailLongClickListener(private val activity: LogDetailActivity) :
        View.OnLongClickListener {

    override fun onLongClick(v: View?): Boolean {
        // 复制日志内容到剪贴板
        val logContent = activity.logTextView.text.toString()
        val clipboard = activity.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
        val clip = ClipData.newPlainText("Log Content", logContent)
        clipboard.setPrimaryClip(clip)
        ToastUtil.show("日志内容已复制到剪贴板")
        // Returning true consumes the long press, so no click follows it.
        return true
    }
}
