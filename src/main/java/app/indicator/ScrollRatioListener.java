/*
 * On each layout change of the view it is attached to, this sets the indicator's ratio to the
 * share of the horizontal content that is visible. The ratio is extent divided by range, clamped
 * to between 0.1 and 1, and a fixed 0.2 is used when the range is not positive.
 */
package app.indicator;

import android.util.Log;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.syravel.kinbos.app.client.widget.HIndicator;

/**
 * 监听器类：监听RecyclerView布局变化，更新指示器比率，处理范围无效情况
 */
public final class ScrollRatioListener implements View.OnLayoutChangeListener {
    public final RecyclerView recyclerView;
    public final HIndicator indicator;

    public ScrollRatioListener(RecyclerView recyclerView, HIndicator indicator) {
        this.recyclerView = recyclerView;
        this.indicator = indicator;
    }

    @Override
    public final void onLayoutChange(
            View v,
            int left,
            int top,
            int right,
            int bottom,
            int oldLeft,
            int oldTop,
            int oldRight,
            int oldBottom) {
        int range = recyclerView.computeHorizontalScrollRange();
        int extent = recyclerView.computeHorizontalScrollExtent();
        if (range > 0) {
            float minRatio = 0.1f;
            // Multiplying by 1.0f keeps the division from truncating to an integer. Example:
            // extent 300 over range 1200 gives 0.25, and extent 50 over range 1000 gives 0.05,
            // which is raised to 0.1.
            indicator.setRatio(Math.max(minRatio, Math.min(1.0f, (extent * 1.0f) / range)));
            Log.d(indicator.getTAG(),
                    "布局变化: range=" + range + ", extent=" + extent + ", ratio=" + indicator.getRatio());
        } else {
            // A zero or negative range would make the division meaningless, so a fixed ratio is
            // used instead.
            indicator.setRatio(0.2f);
            Log.d(indicator.getTAG(), "布局变化: 范围无效 range=" + range);
        }
    }
}
