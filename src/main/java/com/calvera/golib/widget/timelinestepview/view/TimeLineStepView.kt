/*
 * Renders BaseBean stages in a RecyclerView through the inner StepAdapter, which reads the view's
 * fields again on every bind. Data, alignment and callback come in through setupData; the side,
 * colours and marks come through chainable setters, and each of them rebinds every row so a change
 * shows at once. The caller's BindViewCallback runs once when a row is created and again after
 * each bind has applied the default look.
 */
package com.calvera.golib.widget.timelinestepview.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder
import com.calvera.golib.widget.timelinestepview.bean.BaseBean
import com.calvera.golib.widget.timelinestepview.bean.LineState
import com.syravel.lib_syravel_base.R

/**
 * A vertical list of stages joined by a line. Each stage has a dot: reached (ACTIVE) stages get
 * the active mark and colour, the others the inactive ones. The line above a stage takes the
 * stage's state; the line below it takes the next stage's state, so the coloured line runs up to
 * the last reached stage. The first stage has no line above and the last none below.
 */
class TimeLineStepView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyle: Int = 0
) : RecyclerView(context, attrs, defStyle) {

    /** Lets the caller style each stage (bind) and add its own views to a stage (create). */
    interface BindViewCallback {
        fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int)
        fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder)
    }

    private var items: List<BaseBean> = emptyList()
    private var align = Align.CENTER_VERTICAL
    private var side = Side.RIGHT
    private var callback: BindViewCallback? = null
    /**
     * Line and default-dot colours as ARGB ints; the marks below, once set, replace the generated
     * dots.
     */
    private var lineActiveColor = 0xFF1BA784.toInt()
    private var lineInActiveColor = 0xFFCCCCCC.toInt()
    private var markActive: Drawable? = null
    private var markInActive: Drawable? = null
    private val density = resources.displayMetrics.density

    init {
        layoutManager = LinearLayoutManager(context)
        // Keeps the list out of a scrolling parent's nested scrolling.
        isNestedScrollingEnabled = false
        adapter = StepAdapter()
    }

    /**
     * Replaces stages, alignment and callback together and rebinds; with a null callback the rows
     * keep only the default look.
     */
    fun setupData(items: List<BaseBean>, align: Align, callback: BindViewCallback?): TimeLineStepView {
        this.items = items
        this.align = align
        this.callback = callback
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setSide(side: Side): TimeLineStepView {
        this.side = side
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setLineActiveColor(color: Int): TimeLineStepView {
        lineActiveColor = color
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setLineInActiveColor(color: Int): TimeLineStepView {
        lineInActiveColor = color
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setMarkActive(drawable: Drawable): TimeLineStepView {
        markActive = drawable
        adapter?.notifyDataSetChanged()
        return this
    }

    fun setMarkInActive(drawable: Drawable): TimeLineStepView {
        markInActive = drawable
        adapter?.notifyDataSetChanged()
        return this
    }

    /**
     * An oval of 10 dp: at density 2.0 it is 20 by 20 pixels. A new one is built on every bind
     * that has no mark set.
     */
    private fun dot(color: Int) = GradientDrawable().apply {
        shape = GradientDrawable.OVAL
        setColor(color)
        val size = (10 * density).toInt()
        setSize(size, size)
    }

    private inner class StepAdapter : RecyclerView.Adapter<TimeLineViewHolder>() {
        override fun getItemCount() = items.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TimeLineViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.item_time_line, parent, false)
            val holder = TimeLineViewHolder(view)
            // Runs once per holder, before titleView and descView are set, so textLayout must not
            // be called here; views added here stay on the holder through all later rebinds.
            callback?.createCustomView(holder.leftLayout, holder.rightLayout, holder)
            return holder
        }

        override fun onBindViewHolder(holder: TimeLineViewHolder, position: Int) {
            val item = items[position]
            val active = item.lineState == LineState.ACTIVE
            val onRight = side == Side.RIGHT
            // The text views are picked again on every bind because the side can change and
            // holders are reused; with Side.LEFT the title and date go to the left column.
            holder.titleView = if (onRight) holder.rightTitleView else holder.leftTitleView
            holder.descView = if (onRight) holder.rightTimeView else holder.leftTimeView
            val otherTitle = if (onRight) holder.leftTitleView else holder.rightTitleView
            val otherDesc = if (onRight) holder.leftTimeView else holder.rightTimeView
            holder.titleView.text = item.title
            holder.descView.text = item.date
            // The other column always gets leftTitle and leftDate, whichever side that column is
            // on.
            otherTitle.text = item.leftTitle
            otherDesc.text = item.leftDate
            holder.lineLayout.gravity = if (align == Align.TOP) Gravity.TOP or Gravity.CENTER_HORIZONTAL else Gravity.CENTER
            holder.dotView.setImageDrawable(
                if (active) markActive ?: dot(lineActiveColor) else markInActive ?: dot(lineInActiveColor)
            )
            // With states ACTIVE, ACTIVE, INACTIVE: row 0 hides its upper line and colours its
            // lower one active, row 1 has an active upper and an inactive lower line, and row 2
            // has an inactive upper line and hides its lower one. INVISIBLE keeps the segment's
            // space.
            holder.lineStart.visibility = if (position == 0) View.INVISIBLE else View.VISIBLE
            holder.lineStart.setBackgroundColor(if (active) lineActiveColor else lineInActiveColor)
            val last = position == items.size - 1
            holder.lineEnd.visibility = if (last) View.INVISIBLE else View.VISIBLE
            // The last row has no next stage, so the check stops before it reads past the list.
            val nextActive = !last && items[position + 1].lineState == LineState.ACTIVE
            holder.lineEnd.setBackgroundColor(if (nextActive) lineActiveColor else lineInActiveColor)
            // Runs after all the default styling, so whatever the callback sets wins.
            callback?.onBindDataViewHolder(holder, position)
        }
    }
}
