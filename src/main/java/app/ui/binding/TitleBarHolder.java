/*
 * Keeps a title bar's container, one child view and its title TextView; getRoot casts the
 * container to the class that variant names.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

public final class TitleBarHolder implements ViewBinding {
    // 0: the container is a RelativeLayout, otherwise a LinearLayout
    public final int variant;
    public final Object container;
    public final Object childView;
    public final TextView title;

    /**
     * Variant must agree with the container's class; a LinearLayout passed with variant 0 makes
     * getRoot throw ClassCastException.
     */
    public TitleBarHolder(ViewGroup container, View childView, TextView title, int variant) {
        this.variant = variant;
        this.container = container;
        this.childView = childView;
        this.title = title;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (RelativeLayout) container;
            default:
                return (LinearLayout) container;
        }
    }
}
