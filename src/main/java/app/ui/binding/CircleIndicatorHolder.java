/*
 * Keeps the views of an indicator-over-pager screen so code can reach them without repeated
 * lookups; nothing here links the indicator to the pager.
 */
package app.ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.viewpager.widget.ViewPager;

import me.relex.circleindicator.CircleIndicator;

import androidx.viewbinding.ViewBinding;

/**
 * FrameLayout root holding a CircleIndicator and a ViewPager. getRoot() returns the root.
 */
public final class CircleIndicatorHolder implements ViewBinding {
    public final FrameLayout root;
    public final CircleIndicator indicator;
    public final ViewPager viewPager;

    public CircleIndicatorHolder(FrameLayout root, CircleIndicator indicator, ViewPager viewPager) {
        this.root = root;
        this.indicator = indicator;
        this.viewPager = viewPager;
    }

    @Override
    public View getRoot() {
        // The cast is to the field's own declared type, so it cannot fail.
        return (FrameLayout) root;
    }
}
