package app.dialog;

import android.content.DialogInterface;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * An AlertDialog button that runs an action; kind 0 runs it and closes the dialog.
 */
public final class ConfirmDialogListener implements DialogInterface.OnClickListener {
    public final Function0<Unit> action;
    public final int kind;

    public ConfirmDialogListener(Function0<Unit> action, int kind) {
        this.action = action;
        this.kind = kind;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        action.invoke();
        dialog.dismiss();
    }
}
