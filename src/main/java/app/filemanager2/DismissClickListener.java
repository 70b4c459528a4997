/*
 * Dialog click listener that closes the dialog it is attached to; the two shared instances differ
 * only in kind, and onClick dismisses the same way whatever kind holds.
 */
package app.filemanager2;

import android.content.DialogInterface;

public final class DismissClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public static final DismissClickListener cancelInstance = new DismissClickListener(0);

    public static final DismissClickListener confirmInstance = new DismissClickListener(1);

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    @Override
    public final void onClick(DialogInterface loadingDialog, int which) {
        loadingDialog.dismiss();
    }
}
