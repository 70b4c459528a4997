package app.dialog;

import android.content.DialogInterface;

import app.loading.LoadingUI;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final LoadingDialog owner;

    public DialogCancelListener(LoadingDialog owner) {
        this.owner = owner;
    }

    /**
     * Runs when the dialog is cancelled. It does nothing while the owner has no cancel listener.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        LoadingDialog self = owner;
        LoadingUI.CancelListener cancelListener = self.getCancelListener();
        if (cancelListener != null) {
            cancelListener.onCancel();
        }
    }

}
