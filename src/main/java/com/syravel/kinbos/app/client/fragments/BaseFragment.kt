package com.syravel.kinbos.app.client.fragments

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.graphics.ColorUtils
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calvera.golib.widget.titlebar.TitleBar
import com.gyf.immersionbar.ImmersionBar
import me.yokeyword.fragmentation_swipeback.SwipeBackFragment

/**
 * The older screens' page: a title bar (TitleBar, or the page's own getTitleBarView) in a
 * container above the page's body (getBodyView), on the Fragmentation stack (start, pop, popTo).
 */
abstract class BaseFragment : SwipeBackFragment() {

    /** The activity that hosts the page stack. */
    val hostActivity: FragmentActivity?
        get() = activity

    val mActivity: FragmentActivity?
        get() = activity

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val root = LinearLayout(inflater.context)
        root.orientation = LinearLayout.VERTICAL
        val titleContainer = FrameLayout(inflater.context)
        val titleView = getTitleBarView() ?: TitleBar(inflater.context).also { bar ->
            bar.leftView.setOnClickListener { onClickLeft(it) }
            bar.rightView.setOnClickListener { onClickRight(it) }
            initTitleBar(bar)
        }
        titleContainer.addView(titleView)
        root.addView(titleContainer, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT)
        initTitleBarContainer(titleContainer)
        getBodyView(inflater, root, savedInstanceState)?.let {
            root.addView(it, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f))
        }
        return root
    }

    /** The page below the title bar. */
    open fun getBodyView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? = null

    /** A view that replaces the TitleBar; null keeps the TitleBar. */
    open fun getTitleBarView(): View? = null

    open fun initTitleBar(titleBar: TitleBar) {}

    open fun initTitleBarContainer(container: FrameLayout) {}

    /** The title bar's back arrow closes the page. */
    open fun onClickLeft(v: View) {
        pop()
    }

    open fun onClickRight(v: View) {}

    fun toastSuccess(msg: String?) {
        Toast.makeText(context ?: return, msg ?: "", Toast.LENGTH_SHORT).show()
    }

    fun toastError(msg: String?) {
        Toast.makeText(context ?: return, msg ?: "", Toast.LENGTH_LONG).show()
    }

    /** Asks to confirm: OK runs onOk, cancel closes. */
    fun alert(message: String?, onOk: () -> Unit) = alert("提示", message, onOk)

    fun alert(title: String?, message: String?, onOk: () -> Unit) {
        AlertDialog.Builder(context ?: return).setTitle(title).setMessage(message)
            .setPositiveButton("确定") { _, _ -> onOk() }
            .setNegativeButton("取消", null)
            .show()
    }

    /** A notice with one button, which runs onOk. */
    fun alertWarn(message: String?, onOk: () -> Unit) {
        AlertDialog.Builder(context ?: return).setTitle("提示").setMessage(message)
            .setPositiveButton("确定") { _, _ -> onOk() }
            .setCancelable(false)
            .show()
    }
}

/** The text typed in, without the spaces around it. */
fun TextView.getTextFromTextView(): String = text.toString().trim()

@JvmName("textOf")
fun getTextFromTextView(view: TextView): String = view.getTextFromTextView()

/** Colours the status bar, with dark icons on a light colour. */
fun Fragment.resetStatusBar(color: Int = Color.WHITE) {
    ImmersionBar.with(this)
        .statusBarColorInt(color)
        .statusBarDarkFont(ColorUtils.calculateLuminance(color) > 0.5)
        .init()
}
