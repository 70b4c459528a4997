/*
 * Stateless, shared DialogX button listener that closes the clicked dialog itself and reports the
 * click as handled.
 */
package app.support;

import android.view.View;

import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.dialogs.MessageDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

public final class DismissDialogClickListener implements OnDialogButtonClickListener<BaseDialog> {

    public static final DismissDialogClickListener INSTANCE = new DismissDialogClickListener();

    @Override
    public final boolean onClick(BaseDialog baseDialog, View view) {
        ((MessageDialog) baseDialog).dismiss();
        return true;
    }
}
