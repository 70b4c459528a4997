/*
 * Holds the views of a row with two buttons, two text inputs and a label, handing its LinearLayout
 * back as the root. The buttons and inputs are kept as Object, so callers cast them back to
 * AppCompatButton or EditText before use.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;

import androidx.viewbinding.ViewBinding;

public final class ButtonRowHolder implements ViewBinding {
    public final int variant;
    public final LinearLayout layout;
    public final Object firstButton;
    public final Object secondButton;
    public final Object firstInput;
    public final Object secondInput;
    public final TextView label;

    public ButtonRowHolder(LinearLayout layout, AppCompatButton firstButton, AppCompatButton secondButton,
                           EditText firstInput, EditText secondInput, TextView label) {
        // The constructor always sets variant to 0, and both branches of getRoot and getLayout
        // return the same layout anyway.
        variant = 0;
        this.layout = layout;
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstInput = firstInput;
        this.secondInput = secondInput;
        this.label = label;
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
