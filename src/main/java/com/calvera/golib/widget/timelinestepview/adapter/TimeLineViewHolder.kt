package com.calvera.golib.widget.timelinestepview.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.syravel.lib_syravel_base.R

/**
 * The views of one stage (layout item_time_line). titleView and descView are the title and date
 * on the view's text side; leftLayout and rightLayout are the two columns beside the line.
 */
class TimeLineViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val leftLayout: LinearLayout = itemView.findViewById(R.id.ll_left)
    val rightLayout: LinearLayout = itemView.findViewById(R.id.ll_right)
    val lineLayout: LinearLayout = itemView.findViewById(R.id.ll_line)
    val lineStart: ImageView = itemView.findViewById(R.id.img_line_start)
    val dotView: ImageView = itemView.findViewById(R.id.img_dot)
    val lineEnd: ImageView = itemView.findViewById(R.id.img_line_end)
    val leftTitleView: TextView = itemView.findViewById(R.id.tv_left_title)
    val leftTimeView: TextView = itemView.findViewById(R.id.tv_left_time)
    val rightTitleView: TextView = itemView.findViewById(R.id.tv_right_title)
    val rightTimeView: TextView = itemView.findViewById(R.id.tv_right_time)
    lateinit var titleView: TextView
    lateinit var descView: TextView

    fun textLayout(): ViewGroup = titleView.parent as ViewGroup
}
