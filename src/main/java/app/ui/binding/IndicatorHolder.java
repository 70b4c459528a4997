package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import net.lucode.hackware.magicindicator.MagicIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * Header with a MagicIndicator and a ViewPager. getRoot() returns header as the root view.
 */
public final class IndicatorHolder implements ViewBinding {
    public final LinearLayout header;
    public final MagicIndicator indicator;
    public final ViewPager viewPager;

    // innerLayout is accepted but not kept
    public IndicatorHolder(LinearLayout header, LinearLayout innerLayout, MagicIndicator indicator, ViewPager viewPager) {
        this.header = header;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) header;
    }
}
