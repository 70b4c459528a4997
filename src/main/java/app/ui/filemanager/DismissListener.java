/*
 * Dialog button listener that closes the dialog on any click; DISMISS and CLOSE are shared
 * instances differing only in type.
 */
package app.ui.filemanager;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnClickListener {
    public static final DismissListener DISMISS = new DismissListener(0);
    public static final DismissListener CLOSE = new DismissListener(1);

    public final int type;

    public DismissListener(int type) {
        this.type = type;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // Both branches dismiss the dialog, so type changes nothing visible and the clicked button
        // index is ignored.
        switch (this.type) {
            case 0: {
                DialogActions.Companion companion = DialogActions.Companion;
                dialogInterface.dismiss();
                return;
            }
            default:
                dialogInterface.dismiss();
                return;
        }
    }
}
