/*
 * DialogX button listener that runs a supplied Runnable and then tells the user the permission
 * request was cancelled. It returns false so the dialog closes.
 */
package app.click;

import android.view.View;

import com.syravel.kinbos.app.client.activity.WebActivity;
import com.kongzue.dialogx.interfaces.BaseDialog;
import com.kongzue.dialogx.interfaces.OnDialogButtonClickListener;

import com.kongzue.dialogx.dialogs.MessageDialog;
import app.toast.ToastUtil;

public final class PermissionCancelListener implements OnDialogButtonClickListener {
    public final Runnable onConfirm;

    public PermissionCancelListener(Runnable runnable) {
        this.onConfirm = runnable;
    }

    @Override
    public final boolean onClick(BaseDialog dialog, View view) {
        final Runnable runnable = this.onConfirm;
        final MessageDialog dialog2 = (MessageDialog) dialog;
        int i = WebActivity.defaultCode;
        // The runnable runs before the toast, so any exception from it skips the toast and leaves
        // the dialog open.
        runnable.run();
        ToastUtil.show("已取消权限请求");
        return false;
    }
}
