// Stand-in for the file-download module's task description (not served): what was fetched and
// where it was saved. DownloadSource.start fetches it with OkHttp.
package download;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public final class DownloadSource {
    private static final OkHttpClient CLIENT = new OkHttpClient();
    public final String url;
    public final File file;

    public DownloadSource(String url, File file) {
        this.url = url;
        this.file = file;
    }

    /** Downloads url into file on a worker thread and reports to listener on the main thread. */
    public static DownloadSource start(String url, File file, DownloadListener listener) {
        DownloadSource source = new DownloadSource(url, file);
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Throwable error = null;
            try (Response response = CLIENT.newCall(new Request.Builder().url(url).build()).execute()) {
                if (!response.isSuccessful() || response.body() == null) throw new java.io.IOException("HTTP " + response.code());
                long total = response.body().contentLength();
                file.getParentFile().mkdirs();
                try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
                    byte[] buf = new byte[8192];
                    long done = 0;
                    for (int n; (n = in.read(buf)) > 0; ) {
                        out.write(buf, 0, n);
                        done += n;
                        long d = done;
                        main.post(() -> listener.onProgress(url, d, total, total > 0 ? d * 100 / total : 0));
                    }
                }
            } catch (Throwable e) {
                error = e;
            }
            Throwable result = error;
            main.post(() -> listener.onComplete(result, result == null ? Uri.fromFile(file) : null, url, source));
        }, "download").start();
        return source;
    }
}
