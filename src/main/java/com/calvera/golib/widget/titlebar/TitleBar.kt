package com.calvera.golib.widget.titlebar

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.calvera.golib.R

/**
 * A title bar: a back button on the left, the title in the middle and an optional text action on
 * the right. Clicks on the sides go to the [OnTitleBarListener]; the left one only while back is
 * enabled.
 */
class TitleBar @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : FrameLayout(context, attrs, defStyle) {

    interface OnTitleBarListener {
        fun onClickLeft(v: View)
        fun onClickRight(v: View)
    }

    val leftView: TextView
    val titleView: TextView
    val rightView: TextView
    private var listener: OnTitleBarListener? = null
    private var backEnabled = true

    init {
        val density = resources.displayMetrics.density
        val pad = (12 * density).toInt()
        setBackgroundColor(Color.WHITE)
        minimumHeight = (48 * density).toInt()
        leftView = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, 0, pad, 0)
            setCompoundDrawablesWithIntrinsicBounds(R.drawable.bar_arrows_left_black, 0, 0, 0)
            setOnClickListener { v -> if (backEnabled) listener?.onClickLeft(v) }
        }
        titleView = TextView(context).apply {
            gravity = Gravity.CENTER
            setTextColor(Color.BLACK)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 17f)
            maxLines = 1
        }
        rightView = TextView(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(pad, 0, pad, 0)
            setTextColor(Color.DKGRAY)
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 15f)
            visibility = View.GONE
            setOnClickListener { v -> listener?.onClickRight(v) }
        }
        addView(leftView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START))
        addView(titleView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.CENTER))
        addView(rightView, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.END))
    }

    fun setTitle(title: CharSequence?) {
        titleView.text = title
    }

    fun setRightText(text: CharSequence?) {
        rightView.text = text
        rightView.visibility = if (text.isNullOrEmpty()) View.GONE else View.VISIBLE
    }

    /** With back disabled the left view stays as it is, but its clicks no longer go back. */
    fun setBackEnabled(enabled: Boolean) {
        backEnabled = enabled
    }

    fun setOnTitleBarListener(listener: OnTitleBarListener?) {
        this.listener = listener
    }
}
