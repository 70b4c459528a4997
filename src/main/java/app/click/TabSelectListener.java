/*
 * Switches tabs when a tab view is tapped, with kind choosing how: 0 moves the feedback screen's
 * ViewPager to position, and any other kind asks the main activity to switch to that tab index.
 */
package app.click;

import android.view.View;

import app.main.ScanActivity;
import app.ui.binding.IndicatorHolder;

import com.syravel.kinbos.app.client.activity.FeedbackMainActivity;
import com.syravel.kinbos.app.client.activity.MainActivity;

/**
 * 绑定Tab替变更事件监听器
 */
public final class TabSelectListener implements View.OnClickListener {

    public final int kind;

    /**
     * Cast to FeedbackMainActivity for kind 0 and to MainActivity otherwise, so the object passed
     * in must have the matching type or the click throws ClassCastException.
     */
    public final Object target;

    public final int position;

    public TabSelectListener(ScanActivity target, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                FeedbackMainActivity feedbackActivity = (FeedbackMainActivity) target;
                int tabIndex = position;
                IndicatorHolder binding = feedbackActivity.binding;
                binding.viewPager.setCurrentItem(tabIndex);
                break;
            }
            default: {
                MainActivity mainActivity = (MainActivity) target;
                int tabIndex = position;
                mainActivity.switchToTab(tabIndex);
                break;
            }

        }
    }
}
