package app.click

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.navi.R
import com.syravel.kinbos.app.client.activity.OrderTraceActivity
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import timeline.TimeLineStepAdapter

/** 时间线步骤创建监听器 */
internal class OrderTraceStepListener(private val activity: OrderTraceActivity) :
        TimeLineStepView.OnStepCreateListener {
    /**
     * Step views need no changes when created; styling is done on bind.
     */
    override fun onCreateStep(oldParent: ViewGroup, newParent: ViewGroup, holder: TimeLineStepAdapter.ViewHolder) {}

    /**
     * Same colours and subtitle size for every step; position is not used.
     */
    override fun onBindStep(holder: TimeLineStepAdapter.ViewHolder, position: Int) {
        holder.getTitleView().setTextColor(ContextCompat.getColor(activity, R.color.bg_b8))
        holder.getSubTitleView().textSize = 12f
        holder.getSubTitleView().setTextColor(ContextCompat.getColor(activity, R.color.bg_b8))
    }
}
