package app.click

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.navi.R
import com.syravel.kinbos.app.client.activity.OrderDetailActivity
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder
import com.calvera.golib.widget.timelinestepview.bean.LineState
import app.util2.SystemUtils

/**
 * Styles order timeline steps; position must be a valid index into activity.timeLines.
 */
class OrderTimeLineAdapter(private val activity: OrderDetailActivity) : TimeLineStepView.BindViewCallback {

    override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder) {}

    override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) {
        val bean = activity.timeLines[position]
        val isActive = bean.lineState == LineState.ACTIVE
        // Active dots are 16dp and others 10dp; for example, at density 2 that is 32px and 20px.
        val dotSize = if (isActive) {
            SystemUtils.dpToPx(activity, 16.0f)
        } else {
            SystemUtils.dpToPx(activity, 10.0f)
        }
        // Width and height are set to the same value, so the dot stays square.
        holder.dotView.layoutParams.width = dotSize
        holder.dotView.layoutParams.height = dotSize
        // Title and time colors change with the active state; inactive steps use bg_b8 for both.
        val redBgColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.amap_navi_color_forbidden_red_bg)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.titleView.setTextColor(redBgColor)
        // The active title is 17, others 14; time text is always 11.
        holder.titleView.setTextSize(if (isActive) 17.0f else 14.0f)
        holder.descView.setTextSize(11.0f)
        val timeColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.c_29)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.descView.setTextColor(timeColor)
    }
}
