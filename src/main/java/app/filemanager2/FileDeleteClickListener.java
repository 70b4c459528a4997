/*
 * Confirms a file deletion in one of two modes, fixed by the constructor used. The
 * Context-and-callback form logs the path and hands the delete, with the callback, to
 * FileOperationUtil. The dialog-and-view form passes everything back to
 * FileDetailDialog.onDeleteConfirmed, including the clicked dialog and button index.
 */
package app.filemanager2;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import app.fileutil.FileOperationUtil;
import app.log.AppLog;
import filepicker.FileDetailDialog;
import kotlin.jvm.functions.Function1;

public final class FileDeleteClickListener implements DialogInterface.OnClickListener {

    public final String path;
    /**
     * Types of the two fields follow kind: 0 holds a Context and a Function1 callback, 1 holds a
     * FileDetailDialog and a View.
     */
    public final Object contextOrOwner;
    public final Object callbackOrView;
    public final int kind;

    public FileDeleteClickListener(String path, Context context, Function1 block) {
        this.kind = 0;
        this.path = path;
        this.contextOrOwner = context;
        this.callbackOrView = block;
    }

    public FileDeleteClickListener(FileDetailDialog owner, String path, View view) {
        this.kind = 1;
        this.contextOrOwner = owner;
        this.path = path;
        this.callbackOrView = view;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {

        // The constructors only ever set kind to 0 or 1, so default stands for the
        // FileDetailDialog form. The casts in each branch depend on that pairing of kind and field
        // types.
        switch (kind) {
            case 0:
                String filePath = this.path;
                Context it = (Context) this.contextOrOwner;
                Function1 block = (Function1) this.callbackOrView;
                AppLog.debug("删除文件的目录：" + filePath);
                // The callback is handed on to FileOperationUtil rather than invoked here.
                FileOperationUtil.INSTANCE.operate(filePath, "", it, 8195, block);
                return;
            default:
                FileDetailDialog.onDeleteConfirmed((FileDetailDialog) this.contextOrOwner, this.path, (View) this.callbackOrView, dialogInterface, which);
                return;
        }
    }
}
