package app.click

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.navi.R
import com.syravel.kinbos.app.client.activity.ExpressInfoActivity
import com.syravel.kinbos.app.client.model.TimeLineBean
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import timeline.TimeLineAdapter.StepHolder
import timelinebean.LineState

/**
 * Styles express tracking steps; position must be a valid index into timeLines.
 */
class ExpressTimeLineAdapter(
    private val timeLines: List<TimeLineBean>,
    private val activity: ExpressInfoActivity,
) : TimeLineStepView.StepAdapter {

    override fun onStepAttached(parent: ViewGroup?, child: ViewGroup?, holder: StepHolder) {}

    override fun bindStep(holder: StepHolder, position: Int) {
        val bean = timeLines[position]
        val isActive = bean.lineState == LineState.ACTIVE
        // Active steps get their own title and time colors; inactive steps use bg_b8 for both.
        val redBgColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.amap_navi_color_forbidden_red_bg)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.titleText().setTextColor(redBgColor)
        // Time text size stays the same for every step, whatever its state.
        holder.timeText().setTextSize(12.0f)
        val timeColor = if (isActive) {
            ContextCompat.getColor(activity, R.color.c_29)
        } else {
            ContextCompat.getColor(activity, R.color.bg_b8)
        }
        holder.timeText().setTextColor(timeColor)
    }
}
