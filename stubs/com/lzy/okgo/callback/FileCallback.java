// Stand-in for OkGo's FileCallback (com.lzy.okgo, not served): saves the body as destFileDir/destFileName
// and reports the progress on the main thread.
package com.lzy.okgo.callback;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.model.Progress;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public abstract class FileCallback extends AbsCallback<File> {
    private final String destFileDir;
    private final String destFileName;

    public FileCallback(String destFileDir, String destFileName) {
        this.destFileDir = destFileDir;
        this.destFileName = destFileName;
    }

    public void downloadProgress(Progress progress) {
    }

    @Override
    public File convertResponse(okhttp3.Response response) throws Throwable {
        // Both names are used exactly as given; OkGo's FileCallback uses a default download folder
        // when the folder is empty and takes a name from the response when the file name is empty.
        File dir = new File(destFileDir);
        dir.mkdirs();
        File file = new File(dir, destFileName);
        Handler main = new Handler(Looper.getMainLooper());
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            long total = response.body().contentLength();
            long done = 0;
            byte[] buf = new byte[8192];
            for (int n; (n = in.read(buf)) > 0; ) {
                out.write(buf, 0, n);
                done += n;
                Progress p = new Progress();
                p.currentSize = done;
                p.totalSize = total;
                p.fraction = total > 0 ? (float) done / total : 0f;
                main.post(() -> downloadProgress(p));
            }
        } finally {
            response.close();
        }
        return file;
    }
}
