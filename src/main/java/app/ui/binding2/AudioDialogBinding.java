/*
 * Holds direct references to the views of an audio dialog: a seek bar, two time texts, a name
 * text, a Chronometer and a play image. The constructor only stores what it is given and does no
 * lookup or check, so the caller must pass views taken from one matching hierarchy.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatSeekBar;

import androidx.viewbinding.ViewBinding;

public final class AudioDialogBinding implements ViewBinding {
  /**
   * Kept private. getRoot returns it typed as View to meet the ViewBinding contract, and
   * getRootLayout returns the same instance as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatSeekBar dialogZfileAudioBar;

  @NonNull
  public final TextView dialogZfileAudioCountTime;

  @NonNull
  public final TextView dialogZfileAudioName;

  @NonNull
  public final Chronometer dialogZfileAudioNowTime;

  @NonNull
  public final ImageView dialogZfileAudioPlay;

  public AudioDialogBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatSeekBar dialogZfileAudioBar,
      @NonNull TextView dialogZfileAudioCountTime, @NonNull TextView dialogZfileAudioName,
      @NonNull Chronometer dialogZfileAudioNowTime, @NonNull ImageView dialogZfileAudioPlay) {
    this.rootView = rootView;
    this.dialogZfileAudioBar = dialogZfileAudioBar;
    this.dialogZfileAudioCountTime = dialogZfileAudioCountTime;
    this.dialogZfileAudioName = dialogZfileAudioName;
    this.dialogZfileAudioNowTime = dialogZfileAudioNowTime;
    this.dialogZfileAudioPlay = dialogZfileAudioPlay;
  }

  @NonNull
  public LinearLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
