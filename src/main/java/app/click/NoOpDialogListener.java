/*
 * Shared DialogX button listener that does nothing but cast the dialog to MessageDialog and return
 * false, so the dialog closes as usual.
 */
package app.click;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import com.kongzue.dialogx.dialogs.MessageDialog;

public final class NoOpDialogListener implements OnDialogButtonClickListener {
    /**
     * One stateless instance is enough because onClick reads no fields.
     */
    public static final NoOpDialogListener INSTANCE = new NoOpDialogListener();

    public NoOpDialogListener() {
    }

    @Override // com.kongzue.dialogx.interfaces.OnDialogButtonClickListener
    public final boolean onClick(BaseDialog dialog, View view) {
        MessageDialog dialog2 = (MessageDialog) dialog;
        // Returning false lets DialogX dismiss the dialog; true would keep it open.
        return false;
    }
}
