/*
 * Shows a full-screen loading dialog with an animated GIF on a tinted background, with no dimming.
 * show builds a new Dialog on each call and dismisses any dialog still showing first. It also
 * keeps a weak reference to the activity and the caller's cancel listener. dismiss closes the
 * dialog only while that activity is alive, then reset clears every held reference, so a later
 * show starts from empty state.
 */
package app.dialog

import android.app.Dialog
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import app.loading.LoadingUI
import app.loading.LoadingUI.CancelListener
import com.bumptech.glide.Glide
import com.syravel.kinbos.app.client.R
import com.gyf.immersionbar.ImmersionBar
import java.lang.ref.WeakReference
import com.bumptech.glide.load.engine.DiskCacheStrategy

class LoadingDialog(
    val imageResId: Int = R.drawable.ic_loading, // 图片资源
    val backgroundColor: Int = 0x80FFFFFF.toInt() // 背景颜色,// 半透明白色
) : LoadingUI {

    var dialog: Dialog? = null
    var loadingView: View? = null
    var cancelListener: CancelListener? = null
    /**
     * A weak reference, so holding this object does not keep the activity alive; dismiss checks it
     * before touching the dialog.
     */
    var mContext: WeakReference<FragmentActivity>? = null

    override fun isShowing(): Boolean {
        return dialog?.isShowing ?: false
    }

    override fun show(context: FragmentActivity, message: String, cancel: Boolean, listener: CancelListener?): Boolean {
        // A finishing or destroyed activity cannot host a new window, so this returns false and
        // leaves all fields unchanged.
        if (context.isFinishing || context.isDestroyed) return false
        mContext = WeakReference(context)
        cancelListener = listener
        return try {
            // Wrapped in runCatching so a failure while closing the old dialog does not stop the
            // new one from being shown.
            runCatching { if (dialog?.isShowing == true) dialog?.dismiss() }
            dialog = Dialog(context, R.style.LoadingStyle)
            val inflater = LayoutInflater.from(context)
            // Inflated without a parent because setContentView attaches the view below.
            val view = inflater.inflate(R.layout.layout_loading, null) // 标准加载布局
            loadingView = view.findViewById<View>(R.id.ll_loading) // 获取根容器
            val ivLoading: ImageView = view.findViewById(R.id.iv_loading)
            loadingView?.setBackgroundColor(backgroundColor)
            Glide.with(context).asGif().load(imageResId).diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(ivLoading)
            dialog?.setCanceledOnTouchOutside(false)
            // The back key cancels only when cancel is true; touching outside never cancels.
            dialog?.setCancelable(cancel)
            if (cancel) dialog?.setOnCancelListener(DialogCancelListener(this))
            dialog?.setContentView(view)
            val window = dialog?.window
            if (window != null) {
                // The window is stretched to the full screen and its dim is removed, so only
                // backgroundColor tints the screen behind the GIF.
                val lpDialog = window.attributes
                lpDialog.width = ViewGroup.LayoutParams.MATCH_PARENT
                lpDialog.height = ViewGroup.LayoutParams.MATCH_PARENT
                lpDialog.gravity = Gravity.CENTER
                window.attributes = lpDialog
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                window.setDimAmount(0f)
                window.statusBarColor = Color.TRANSPARENT
                window.navigationBarColor = Color.TRANSPARENT
            }
            dialog?.show()
            // Bar styling is applied to this dialog's window after show.
            dialog?.let {
                val bar = ImmersionBar.with(context, it)
                bar.transparentStatusBar()
                bar.transparentNavigationBar()
                bar.fullScreen(true)
                bar.init()
            }
            true
        } catch (e: Exception) {
            e.printStackTrace()
            false
        }
    }

    override fun updateMessage(message: String) {
    }

    /**
     * 是否可通过返回键取消
     */
    override fun setCancelable(cancel: Boolean) {
        // Acts only on the current dialog; before show or after reset, dialog is null and this
        // does nothing.
        dialog?.setCancelable(cancel)
        if (cancel) dialog?.setOnCancelListener(DialogCancelListener(this))
        dialog?.setCanceledOnTouchOutside(false)
    }

    /**
     * 让对话框消失
     */
    override fun dismiss() {
        try {
            // If the activity is gone or destroyed, the dialog is not dismissed here, but finally
            // still clears every field.
            if (mContext?.get() == null || mContext?.get()?.isDestroyed == true) {
                return
            }
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        } finally {
            reset()
        }
    }

    /**
     * Drops all references without dismissing anything; dismiss calls it from finally, so it runs
     * even on the early return.
     */
    fun reset() {
        dialog = null
        loadingView = null
        cancelListener = null
        mContext = null
    }
}
