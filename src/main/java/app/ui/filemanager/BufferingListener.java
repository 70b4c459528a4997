/*
 * Shared, stateless buffering listener that writes each MediaPlayer buffering update to the debug
 * log.
 */
package app.ui.filemanager;

import android.media.MediaPlayer;

import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;

import app.log.AppLog;

public final class BufferingListener implements MediaPlayer.OnBufferingUpdateListener {
    public static final BufferingListener INSTANCE = new BufferingListener();

    @Override
    public final void onBufferingUpdate(MediaPlayer mediaPlayer, int i) {
        ZFileVideoPlayer.Companion companion = ZFileVideoPlayer.Companion;
        // The int is the buffering percentage the player reports, appended after a fixed label.
        AppLog.debug("\u7f13\u5b58\u4e2d\uff1a" + i);
    }
}
