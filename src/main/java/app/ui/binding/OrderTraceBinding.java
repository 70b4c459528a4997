/*
 * Groups the order trace screen's layout container, map, step timeline and status text under its
 * LinearLayout root. All of them are passed in by the caller and kept as final fields. Nothing
 * here finds or checks the views, and getRoot returns the root passed first.
 */
package app.ui.binding;

import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.amap.api.maps.MapView;
import com.calvera.golib.widget.timelinestepview.view.TimeLineStepView;

/**
 * The views of activity_order_trace: llTrack, map, tlvStep and tvTracksTitle.
 */
public final class OrderTraceBinding implements ViewBinding {
    public final LinearLayout root;
    public final LinearLayout layoutTimeLine;
    public final MapView mapView;
    public final TimeLineStepView timeLineStepView;
    public final TextView tvStatus;

    /**
     * The parameters run in field order, and none is checked for null.
     */
    public OrderTraceBinding(LinearLayout root, LinearLayout layoutTimeLine, MapView mapView,
                             TimeLineStepView timeLineStepView, TextView tvStatus) {
        this.root = root;
        this.layoutTimeLine = layoutTimeLine;
        this.mapView = mapView;
        this.timeLineStepView = timeLineStepView;
        this.tvStatus = tvStatus;
    }

    @Override
    public LinearLayout getRoot() {
        return root;
    }
}
