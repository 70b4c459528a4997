/*
 * Dialog click listener shared through three static instances picked by kind. Whichever instance
 * is clicked, the dialog it belongs to is dismissed.
 */
package app.filemanager2;

import android.content.DialogInterface;

import app.ui.filemanager.DialogActions;

import com.calvera.lib_file_manager.zfile_manager.FileManagerActivity;

public final class FileManagerDialogClickListener implements DialogInterface.OnClickListener {

    public final int kind;

    public FileManagerDialogClickListener(int kind) {
        this.kind = kind;
    }

    public static final FileManagerDialogClickListener dismissOnly = new FileManagerDialogClickListener(0);

    public static final FileManagerDialogClickListener dismissWithCompanion = new FileManagerDialogClickListener(1);

    public static final FileManagerDialogClickListener dismissWithActivity = new FileManagerDialogClickListener(2);

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Kind 2, and any value other than 0 or 1, lands in the default branch. All three paths
        // end in dismiss, so no kind leaves the dialog open.
        switch (this.kind) {
            case 0:
                dialogInterface.dismiss();
                return;
            case 1:
                DialogActions.Companion companion = DialogActions.Companion;
                dialogInterface.dismiss();
                return;
            default:
                int activityState = FileManagerActivity.state;
                dialogInterface.dismiss();
                return;
        }
    }
}
