package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

/**
 * LinearLayout root with an icon and a button. getRoot() returns the root.
 */
public final class ActionBarHolder implements ViewBinding {
    public final LinearLayout root;
    public final ImageView icon;
    public final AppCompatButton button;

    // The text views are accepted but not kept
    public ActionBarHolder(LinearLayout root, ImageView icon, AppCompatButton button, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView fourthLabel) {
        this.root = root;
        this.icon = icon;
        this.button = button;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }
}
