package app.click

import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.amap.api.navi.R
import com.syravel.kinbos.app.client.activity.OrderTraceActivity
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView
import com.calvera.golib.widget.timelinestepview.adapter.TimeLineViewHolder

/** 时间线步骤创建监听器 */
internal class OrderTraceStepListener(private val activity: OrderTraceActivity) :
        TimeLineStepView.BindViewCallback {
    /**
     * Step views need no changes when created; styling is done on bind.
     */
    override fun createCustomView(leftLayout: ViewGroup, rightLayout: ViewGroup, holder: TimeLineViewHolder) {}

    /**
     * Same colours and subtitle size for every step; position is not used.
     */
    override fun onBindDataViewHolder(holder: TimeLineViewHolder, position: Int) {
        holder.titleView.setTextColor(ContextCompat.getColor(activity, R.color.bg_b8))
        holder.descView.textSize = 12f
        holder.descView.setTextColor(ContextCompat.getColor(activity, R.color.bg_b8))
    }
}
