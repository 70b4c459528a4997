/*
 * Inflates the video play layout and binds two image views and a ZFileVideoPlayer to final fields.
 * inflate checks the three children in order and stops at the first one that is absent, throwing a
 * NullPointerException that names its resource. The constructor runs only after all three are
 * found.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calvera.lib_file_manager.R;
import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;

import androidx.viewbinding.ViewBinding;

public final class VideoPlayBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView videoImg;

  @NonNull
  public final ZFileVideoPlayer videoPlayer;

  @NonNull
  public final ImageView videoPlayerButton;

  public VideoPlayBinding(@NonNull FrameLayout rootView, @NonNull ImageView videoImg,
      @NonNull ZFileVideoPlayer videoPlayer, @NonNull ImageView videoPlayerButton) {
    this.rootView = rootView;
    this.videoImg = videoImg;
    this.videoPlayer = videoPlayer;
    this.videoPlayerButton = videoPlayerButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // The view is inflated without a parent and returned detached, so the caller must add it to a
    // window or container.
    View root = inflater.inflate(R.layout.activity_zfile_video_play, null, false);

    // id stays in scope after the labelled block, so it keeps the ID whose lookup failed.
    int id;
    missingId: {
      // If, for example, video_img is present but video_player is absent, id is R.id.video_player
      // at the break, and the message names that resource.
      id = R.id.video_img;
      ImageView videoImg = (ImageView) ViewBindings.findChildViewById(root, id);
      if (videoImg == null) {
        break missingId;
      }

      id = R.id.video_player;
      // A view with this id but another class throws ClassCastException here rather than the
      // missing-view error.
      ZFileVideoPlayer videoPlayer = (ZFileVideoPlayer) ViewBindings.findChildViewById(root, id);
      if (videoPlayer == null) {
        break missingId;
      }

      id = R.id.videoPlayer_button;
      ImageView videoPlayerButton = (ImageView) ViewBindings.findChildViewById(root, id);
      if (videoPlayerButton == null) {
        break missingId;
      }

      // A root that is not a FrameLayout fails this cast only after all three lookups have passed.
      return new VideoPlayBinding((FrameLayout) root, videoImg, videoPlayer, videoPlayerButton);
    }
    // getResourceName maps the numeric id to its package:type/name form so the message is
    // readable.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
