// Stand-in for the file-download module's listener (an AgentWeb download adapter, not served):
// progress while the bytes arrive, then the result once, on the main thread.
package download;

import android.net.Uri;

public abstract class DownloadListener {
    public void onProgress(String url, long bytesProgress, long bytesTotal, long percentDone) {
    }

    /** result is the failure or null; uri the saved file. Returns whether the listener handled opening it. */
    public boolean onComplete(Throwable result, Uri uri, String url, DownloadSource source) {
        return false;
    }
}
