/*
 * OkGo file callback that saves a download under the given directory and file name and shows its
 * percentage in a DialogX wait dialog. On success it passes the saved file's absolute path to
 * WebViewHelper.openFileInWps. A null body or an error closes the dialog and shows a failure
 * toast.
 */
package app.webview;

import android.widget.Toast;

import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import com.kongzue.dialogx.dialogs.WaitDialog;

import java.io.File;

public class DownloadCallback extends FileCallback
{
    private final WebViewHelper helper;

    public DownloadCallback(WebViewHelper helper, String path, String fileName) {
        super(path, fileName);
        this.helper = helper;
    }

    @Override
    public void downloadProgress(Progress progress) {
        super.downloadProgress(progress);
        // fraction runs from 0 to 1 and is truncated, so 0.456 shows 45%.
        int percent = (int)(progress.fraction * 100);
        WaitDialog.show("下载中...");
        WaitDialog.setMessage("已下载: " + percent + "%");
    }

    @Override
    public void onSuccess(Response<File> response) {
        File file = response.body();
        // A null body is treated the same as a failed download.
        if (file != null) {
            WaitDialog.dismiss();
            String path = file.getAbsolutePath();
            WebViewHelper.openFileInWps(helper, path);
        } else {
            WaitDialog.dismiss();
            Toast.makeText(WebViewHelper.getActivity(helper), "文件下载失败", Toast.LENGTH_LONG).show();
        }
    }

    @Override
    public void onError(Response<File> response) {
        super.onError(response);
        WaitDialog.dismiss();
        Toast.makeText(WebViewHelper.getActivity(helper), "文件下载失败", Toast.LENGTH_LONG).show();
    }
}
