/*
 * Caches the views of a file details dialog: eight TextViews for name, type, date, path, size,
 * duration, the FBL value and other details, plus two buttons and a check box next to a
 * LinearLayout. Duration and FBL each have a paired LinearLayout field beside their TextView, so
 * the container and the text are separate references.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class FileInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button zfileDialogInfoCopy;

  @NonNull
  public final Button zfileDialogInfoDown;

  @NonNull
  public final TextView zfileDialogInfoFileDate;

  @NonNull
  public final TextView zfileDialogInfoFileDuration;

  /**
   * This is a separate object from zfileDialogInfoFileDuration. Hiding this container does not
   * change the text view's own visibility flag.
   */
  @NonNull
  public final LinearLayout zfileDialogInfoFileDurationLayout;

  @NonNull
  public final TextView zfileDialogInfoFileFBL;

  /**
   * This is the container paired with zfileDialogInfoFileFBL, held as a separate reference in the
   * same way as the duration row.
   */
  @NonNull
  public final LinearLayout zfileDialogInfoFileFBLLayout;

  @NonNull
  public final TextView zfileDialogInfoFileName;

  @NonNull
  public final TextView zfileDialogInfoFileOther;

  @NonNull
  public final TextView zfileDialogInfoFilePath;

  @NonNull
  public final TextView zfileDialogInfoFileSize;

  @NonNull
  public final TextView zfileDialogInfoFileType;

  /**
   * Stored independently of zfileDialogInfoMoreLayout. This class does not link the box's checked
   * state to that layout, so any such behavior must be wired by the caller.
   */
  @NonNull
  public final CheckBox zfileDialogInfoMoreBox;

  @NonNull
  public final LinearLayout zfileDialogInfoMoreLayout;

  /**
   * Takes fourteen views after the root, in field order, and assigns each one unchanged. Eight are
   * TextViews, two are Buttons and three are LinearLayouts, so swapping arguments of the same type
   * compiles silently.
   */
  public FileInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button zfileDialogInfoCopy, @NonNull Button zfileDialogInfoDown,
      @NonNull TextView zfileDialogInfoFileDate, @NonNull TextView zfileDialogInfoFileDuration,
      @NonNull LinearLayout zfileDialogInfoFileDurationLayout,
      @NonNull TextView zfileDialogInfoFileFBL,
      @NonNull LinearLayout zfileDialogInfoFileFBLLayout,
      @NonNull TextView zfileDialogInfoFileName, @NonNull TextView zfileDialogInfoFileOther,
      @NonNull TextView zfileDialogInfoFilePath, @NonNull TextView zfileDialogInfoFileSize,
      @NonNull TextView zfileDialogInfoFileType, @NonNull CheckBox zfileDialogInfoMoreBox,
      @NonNull LinearLayout zfileDialogInfoMoreLayout) {
    this.rootView = rootView;
    this.zfileDialogInfoCopy = zfileDialogInfoCopy;
    this.zfileDialogInfoDown = zfileDialogInfoDown;
    this.zfileDialogInfoFileDate = zfileDialogInfoFileDate;
    this.zfileDialogInfoFileDuration = zfileDialogInfoFileDuration;
    this.zfileDialogInfoFileDurationLayout = zfileDialogInfoFileDurationLayout;
    this.zfileDialogInfoFileFBL = zfileDialogInfoFileFBL;
    this.zfileDialogInfoFileFBLLayout = zfileDialogInfoFileFBLLayout;
    this.zfileDialogInfoFileName = zfileDialogInfoFileName;
    this.zfileDialogInfoFileOther = zfileDialogInfoFileOther;
    this.zfileDialogInfoFilePath = zfileDialogInfoFilePath;
    this.zfileDialogInfoFileSize = zfileDialogInfoFileSize;
    this.zfileDialogInfoFileType = zfileDialogInfoFileType;
    this.zfileDialogInfoMoreBox = zfileDialogInfoMoreBox;
    this.zfileDialogInfoMoreLayout = zfileDialogInfoMoreLayout;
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
