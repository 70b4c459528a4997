/*
 * Keeps a container and two child views, where the container is either a LinearLayout or a
 * SwipeRefreshLayout, as chosen by variant.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class RefreshLayoutHolder implements ViewBinding {
    // 0 and 1: the container is a LinearLayout, otherwise a SwipeRefreshLayout
    public final int variant;
    public final Object container;
    public final Object firstChild;
    public final Object secondChild;

    public RefreshLayoutHolder(ViewGroup container, View firstChild, View secondChild, int variant) {
        this.variant = variant;
        this.container = container;
        this.firstChild = firstChild;
        this.secondChild = secondChild;
    }

    /**
     * Variants 0 and 1 go through getLayout; any other value, such as 2, returns the container
     * cast to SwipeRefreshLayout.
     */
    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return getLayout();
            case 1:
                return getLayout();
            default:
                return (SwipeRefreshLayout) container;
        }
    }

    /**
     * Casts to LinearLayout for every variant, so call it only when variant is 0 or 1; with a
     * SwipeRefreshLayout container it throws ClassCastException.
     */
    public LinearLayout getLayout() {
        switch (variant) {
            case 0:
                return (LinearLayout) container;
            default:
                return (LinearLayout) container;
        }
    }
}
