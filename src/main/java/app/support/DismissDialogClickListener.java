package app.support;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.h_2;

import app.dialog.MessageDialog;

public final class DismissDialogClickListener implements h_2 {

    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    /**
     * Casts to MessageDialog, so attaching this listener to any other dialog type throws
     * ClassCastException.
     */
    @Override
    public final boolean b(BaseDialog baseDialog, View view) {
        ((MessageDialog) baseDialog).dismissDialog();
        return true;
    }
}
