/*
 * Keeps the root, text input, icon, clear icon and label of an input dialog row, returning the
 * root from getRoot.
 */
package app.ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class InputRowHolder implements ViewBinding {
    public final LinearLayout root;
    public final EditText input;
    public final ImageView icon;
    public final ImageView clearIcon;
    public final TextView label;

    public InputRowHolder(@NonNull LinearLayout root_1, @NonNull EditText inputDialog,
                             @NonNull ImageView dialogIcon, @NonNull ImageView deleteInput,
                             @NonNull TextView title) {
        // Parameters are renamed on storage: inputDialog becomes input, dialogIcon becomes icon,
        // deleteInput becomes clearIcon, and title becomes label.
        this.root = root_1;
        this.input = inputDialog;
        this.icon = dialogIcon;
        this.clearIcon = deleteInput;
        this.label = title;
    }

    @Override
    public View getRoot() {
        return (LinearLayout) root;
    }
}
