/*
 * Routes a MediaPlayer completion to one of two handlers chosen by type, passing along the target
 * it was built with.
 */
package app.ui.filemanager;

import android.media.MediaPlayer;

import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;

import app.player.PlayerHelper;

public final class CompletionListener implements MediaPlayer.OnCompletionListener {
    public final int type;
    public final Object target;

    public CompletionListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onCompletion(MediaPlayer mediaPlayer) {
        // Type 0 casts target to ZFileVideoPlayer; any other value casts it to PlayerHelper, so a
        // mismatched target throws ClassCastException at completion.
        switch (this.type) {
            case 0:
                ZFileVideoPlayer.onPlayCompletion((ZFileVideoPlayer) this.target, mediaPlayer);
                return;
            default:
                PlayerHelper.onPlayCompletion((PlayerHelper) this.target, mediaPlayer);
                return;
        }
    }
}
