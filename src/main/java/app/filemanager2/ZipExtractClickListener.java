/*
 * Handles a choice made about a zip file. Option 0 opens the archive with an external handler. Any
 * other option shows a folder picker whose selection goes to UnzipFolderSelectListener with the
 * archive path and the stored context. The picker needs an AppCompatActivity context to reach its
 * fragment manager. In every branch the prompting dialog is dismissed afterwards.
 */
package app.filemanager2;

import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;

import app.filedialog.SelectFolderDialog;
import app.fileutil.FileOpener;
import app.log.AppLog;
import filemanager.FileManagerHolder;

public final class ZipExtractClickListener implements DialogInterface.OnClickListener {

    public final String filePath;
    public final View view;
    public final FileActionHelper owner;
    public final Context context;

    public ZipExtractClickListener(String filePath, View view, FileActionHelper owner, Context context) {
        this.filePath = filePath;
        this.view = view;
        this.owner = owner;
        this.context = context;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        String filePath = this.filePath;
        View view = this.view;
        Context it = this.context;
        if (which == 0) {
            FileOpener opener = FileOpener.INSTANCE;
            // The zip MIME type is fixed here, and the view's context, not the stored one, is used
            // to start the open.
            opener.openFile(filePath, "application/x-zip-compressed", view.getContext());
        } else if (it instanceof AppCompatActivity) {
            // Any picker already shown under this tag is closed before a new one is shown under
            // the same tag, so repeated taps do not stack two pickers.
            FileManagerHolder.dismissDialogByTag((FragmentActivity) it, "ZFileSelectFolderDialog");
            SelectFolderDialog folderDialog = new SelectFolderDialog();
            Bundle bundle = new Bundle();
            bundle.putString("type", "解压");
            folderDialog.setArguments(bundle);
            folderDialog.setSelectFolderListener(new UnzipFolderSelectListener(filePath, it));
            folderDialog.show(((AppCompatActivity) it).getSupportFragmentManager(), "ZFileSelectFolderDialog");
        } else {
            // Only AppCompatActivity contexts can host the folder picker; other contexts just log.
            AppLog.error("ZFileManager", "文件解压 showDialog 失败");
        }
        dialogInterface.dismiss();
    }
}
