package app.ui.filemanager;

import android.media.MediaPlayer;
import android.view.View;

import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;
import com.luck.picture.lib.camera.CustomCameraView;

/**
 * type picks how target is cast: 0 needs a ZFileVideoPlayer and any other value needs a
 * CustomCameraView.
 */
public final class PreparedListener implements MediaPlayer.OnPreparedListener {
    public final int type;
    public final Object target;

    public PreparedListener(View view, int type) {
        this.type = type;
        this.target = view;
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        switch (this.type) {
            case 0:
                // A view that does not match its type throws ClassCastException here.
                ZFileVideoPlayer.onPlayPrepared((ZFileVideoPlayer) this.target, mediaPlayer);
                return;
            default:
                // PictureSelector's camera preview of a recorded video: its own prepared listener
                // (private to the library) starts the player, as here.
                CustomCameraView cameraView = (CustomCameraView) this.target;
                mediaPlayer.start();
                return;
        }
    }
}
