/*
 * Keeps a screen's container, a child view, a child group and a RecyclerView; the container's
 * class follows variant, and getRoot casts it accordingly.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class MainLayoutHolder implements ViewBinding {
    // 0: the container is a ConstraintLayout, otherwise a LinearLayout
    public final int variant;
    public final Object container;
    public final Object childView;
    public final Object childGroup;
    public final RecyclerView recyclerView;

    /**
     * Precondition: the container must match variant, or getRoot throws ClassCastException; for
     * example, a ConstraintLayout passed with variant 1 fails the LinearLayout cast.
     */
    public MainLayoutHolder(ViewGroup container, View childView, ViewGroup childGroup, RecyclerView recyclerView, int variant) {
        this.variant = variant;
        this.container = container;
        this.childView = childView;
        this.childGroup = childGroup;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (ConstraintLayout) container;
            default:
                return (LinearLayout) container;
        }
    }
}
