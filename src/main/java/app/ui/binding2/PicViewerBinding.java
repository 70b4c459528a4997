/*
 * Inflates the picture viewer layout and binds its root frame and image view. If the image view is
 * absent, it fails at once with a NullPointerException that names the missing resource. inflate is
 * the entry point, and the constructor only stores references.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBindings;

import com.calvera.lib_file_manager.R;

import androidx.viewbinding.ViewBinding;

public final class PicViewerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * inflate passes the inflated root both here and as rootView, so the two fields hold one
   * instance.
   */
  @NonNull
  public final FrameLayout zfilePicRootLayout;

  @NonNull
  public final ImageView zfilePicShow;

  public PicViewerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout zfilePicRootLayout, @NonNull ImageView zfilePicShow) {
    this.rootView = rootView;
    this.zfilePicRootLayout = zfilePicRootLayout;
    this.zfilePicShow = zfilePicShow;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static PicViewerBinding inflate(@NonNull LayoutInflater inflater) {
    // The layout is inflated with a null parent and attachToRoot false. The root's layout_
    // attributes therefore get no params, and the caller must attach the returned view. If the
    // root is not a FrameLayout, the cast on the next line throws ClassCastException.
    View root = inflater.inflate(R.layout.activity_zfile_pic, null, false);
    FrameLayout zfilePicRootLayout = (FrameLayout) root;

    int id;
    // A failed lookup breaks out of this labelled block with id still set to the ID that was
    // tried, so the code after the block names that exact resource.
    missingId: {
      id = R.id.zfile_pic_show;
      // findChildViewById searches below root, not root itself, which is why the frame was cast
      // directly rather than looked up.
      ImageView zfilePicShow = (ImageView) ViewBindings.findChildViewById(root, id);
      if (zfilePicShow == null) {
        break missingId;
      }

      return new PicViewerBinding((FrameLayout) root, zfilePicRootLayout, zfilePicShow);
    }
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
