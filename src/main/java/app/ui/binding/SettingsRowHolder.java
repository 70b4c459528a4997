/*
 * Keeps a settings row's root, card, switch and four value text views, so code can toggle the
 * switch and fill in the values; getRoot returns the root.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.suke.widget.SwitchButton;

import androidx.viewbinding.ViewBinding;

public final class SettingsRowHolder implements ViewBinding {
    public final LinearLayout root;
    public final CardView card;
    public final SwitchButton switchButton;
    public final TextView firstValue;
    public final TextView secondValue;
    public final TextView thirdValue;
    public final TextView fourthValue;

    // The label views are accepted but not kept
    public SettingsRowHolder(LinearLayout root, CardView card, SwitchButton switchButton, TextView firstLabel,
            TextView secondLabel, TextView thirdLabel, TextView fourthLabel, TextView firstValue,
            TextView secondValue, TextView thirdValue, TextView fourthValue, TextView lastLabel) {
        // lastLabel, passed after the four values, is dropped as well, so the argument order runs
        // labels then values and no label view can be reached through this holder.
        this.root = root;
        this.card = card;
        this.switchButton = switchButton;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
        this.thirdValue = thirdValue;
        this.fourthValue = fourthValue;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }
}
