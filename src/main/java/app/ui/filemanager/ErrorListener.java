/*
 * Shared MediaPlayer error listener that logs a fixed message under the ZFileManager tag.
 */
package app.ui.filemanager;

import android.media.MediaPlayer;

import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;

import app.log.AppLog;

public final class ErrorListener implements MediaPlayer.OnErrorListener {
    public static final ErrorListener INSTANCE = new ErrorListener();

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int i, int i2) {
        ZFileVideoPlayer.Companion companion = ZFileVideoPlayer.Companion;
        AppLog.error("ZFileManager", "\u64ad\u653e\u5931\u8d25");
        // Returning false marks the error unhandled, so MediaPlayer then calls its
        // OnCompletionListener.
        return false;
    }
}
