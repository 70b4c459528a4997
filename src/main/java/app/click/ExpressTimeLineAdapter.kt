package app.click

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.navi.R
import com.syravel.kinbos.app.client.activity.ExpressInfoActivity
import com.syravel.kinbos.app.client.model.TimeLineBean
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder
import com.calvera.golib.widget.timelinestepview.bean.LineState

/**
 * Styles express tracking steps; position must be a valid index into timeLines.
 */
class ExpressTimeLineAdapter(
    private val timeLines: List<TimeLineBean>,
    private val activity: ExpressInfoActivity,
) : TimeLineStepView.BindViewCallback {

    override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder) {}

    override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) {
        val bean = timeLines[position]
        val isActive = bean.lineState == LineState.ACTIVE
        // Active steps get their own title and time colors; inactive steps use bg_b8 for both.
        val redBgColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.amap_navi_color_forbidden_red_bg)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.titleView.setTextColor(redBgColor)
        // Time text size stays the same for every step, whatever its state.
        holder.descView.setTextSize(12.0f)
        val timeColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.c_29)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.descView.setTextColor(timeColor)
    }
}
