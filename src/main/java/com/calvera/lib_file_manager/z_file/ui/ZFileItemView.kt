/*
 * Inflates a four-tab layout into itself and keeps one selected index. Clicking tab i calls
 * changeState(i), which recolours every title, shows only the selected underline and then tells
 * onStateChanged. The id lists are parallel, so position i in titles, lines and the click layouts
 * is the same tab.
 */
package com.calvera.lib_file_manager.z_file.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calvera.lib_file_manager.R

/** The four type tabs (pictures, videos, documents, others) over the QQ / WeChat file pages. */
class ZFileItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    private val titles = listOf(R.id.zfile_item_titleTxt1, R.id.zfile_item_titleTxt2, R.id.zfile_item_titleTxt3, R.id.zfile_item_titleTxt4)
    private val lines = listOf(R.id.zfile_item_line1, R.id.zfile_item_line2, R.id.zfile_item_line3, R.id.zfile_item_line4)
    var selected = 0
        private set
    var onStateChanged: ((Int) -> Unit)? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.layout_zfile_item, this, true)
        listOf(R.id.zfile_item_layout1, R.id.zfile_item_layout2, R.id.zfile_item_layout3, R.id.zfile_item_layout4)
            .forEachIndexed { i, id -> findViewById<View>(id).setOnClickListener { changeState(i) } }
        // Tab 0 is marked at start without calling the listener.
        show()
    }

    /** Selects tab [index] and tells the listener. */
    fun changeState(index: Int) {
        // Set before show and the listener, so both see the new index; the listener fires even
        // when the index does not change.
        selected = index
        show()
        onStateChanged?.invoke(index)
    }

    private fun show() {
        titles.forEachIndexed { i, id -> findViewById<TextView>(id).setTextColor(if (i == selected) Color.parseColor("#FF1E9E5A") else Color.DKGRAY) }
        lines.forEachIndexed { i, id -> findViewById<View>(id).visibility = if (i == selected) VISIBLE else INVISIBLE }
    }
}
