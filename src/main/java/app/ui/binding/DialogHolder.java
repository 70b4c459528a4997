/*
 * Holds a dialog's views in one of two shapes: a FrameLayout screen with an overlay, two
 * RecyclerViews and three text views, or a LinearLayout with a title, two buttons and three nested
 * layouts. Both constructors fill the same Object fields, so what a field contains depends on
 * variant; for example, overlay is a RelativeLayout in variant 0 but the negative Button in
 * variant 1. Callers check variant before casting a field.
 */
package app.ui.binding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class DialogHolder implements ViewBinding {
    // 0: built from the FrameLayout constructor, 1: from the LinearLayout one
    public final int variant;
    public final Object frame;
    public final Object overlay;
    public final Object list;
    public final Object pager;
    public final TextView title;
    public final Object actionButton;
    public final Object footer;

    public DialogHolder(@NonNull LinearLayout root_1, @NonNull TextView title,
                           @NonNull Button negativeButton, @NonNull LinearLayout buttonLayout,
                           @NonNull LinearLayout buttonContainer, @NonNull Button positiveButton,
                           @NonNull LinearLayout layoutContainer) {
        this.variant = 1;
        this.frame = root_1;
        this.title = title;
        this.overlay = negativeButton;
        this.list = buttonLayout;
        this.pager = buttonContainer;
        this.actionButton = positiveButton;
        this.footer = layoutContainer;
    }

    @Override
    public View getRoot() {
        // Casting to the wrong layout class would throw ClassCastException; this cannot happen
        // because the constructor that set frame also fixed variant.
        switch (variant) {
            case 0:
                return (FrameLayout) frame;
            default:
                return (LinearLayout) frame;
        }
    }

    public DialogHolder(FrameLayout frame, RelativeLayout overlay, RecyclerView list, RecyclerView pager,
                           TextView title, TextView actionButton, TextView footer) {
        this.variant = 0;
        this.frame = frame;
        this.overlay = overlay;
        this.list = list;
        this.pager = pager;
        this.title = title;
        this.actionButton = actionButton;
        this.footer = footer;
    }
}
