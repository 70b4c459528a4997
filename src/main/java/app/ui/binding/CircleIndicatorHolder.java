package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import s1.a_2;

/**
 * FrameLayout root holding a CircleIndicator and a ViewPager. b() returns the root.
 */
public final class CircleIndicatorHolder implements a_2 {
    public final FrameLayout root;
    public final CircleIndicator indicator;
    public final ViewPager viewPager;

    public CircleIndicatorHolder(FrameLayout root, CircleIndicator indicator, ViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public View b() {
        return (FrameLayout) root;
    }
}
