/*
 * Keeps a LinearLayout root with one child view and one child group, both stored as Object, so
 * callers must cast them before use.
 */
package app.ui.binding;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewbinding.ViewBinding;

public final class CardLayoutHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final Object childView;
    public final Object childGroup;

    public CardLayoutHolder(LinearLayout layout, View childView, ViewGroup childGroup, int variant) {
        // Variant is stored as given but does not change the result: every branch of getRoot and
        // getLayout returns layout.
        this.variant = variant;
        this.layout = layout;
        this.childView = childView;
        this.childGroup = childGroup;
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
