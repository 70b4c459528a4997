/*
 * Pairs a LinearLayout root with the RecyclerView it contains, giving the root back through both
 * getRoot and getLayout.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class ListLayoutHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final RecyclerView recyclerView;

    public ListLayoutHolder(LinearLayout layout, RecyclerView recyclerView, int variant) {
        // Any variant is accepted and stored, but every switch branch below returns layout, so it
        // does not change what either method gives.
        this.variant = variant;
        this.layout = layout;
        this.recyclerView = recyclerView;
    }

    @Override
    public View getRoot() {
        switch (variant) {
            case 0:
                return (LinearLayout) getLayout();
            default:
                return (LinearLayout) getLayout();
        }
    }

    public LinearLayout getLayout() {
        switch (variant) {
            case 0:
                return (LinearLayout) layout;
            default:
                return (LinearLayout) layout;
        }
    }
}
