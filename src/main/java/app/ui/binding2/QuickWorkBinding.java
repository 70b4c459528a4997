/*
 * Inflates the activity_zfile_qw layout and binds its title text, ZFileItemView, permission stub,
 * Toolbar and ViewPager to final fields. inflate looks up each child in a fixed order and stops at
 * the first one that is absent, throwing a NullPointerException that names that resource. The
 * constructor is reached only when all five are found. The root must be a LinearLayout, or the
 * cast in the return throws ClassCastException.
 */
package app.ui.binding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.calvera.lib_file_manager.R;
import com.calvera.lib_file_manager.z_file.ui.ZFileItemView;

import androidx.viewbinding.ViewBinding;

public final class QuickWorkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zfileQwCenterTitle;

  @NonNull
  public final ZFileItemView zfileQwItemView;

  /**
   * After this ViewStub is inflated, it leaves the hierarchy, so this reference no longer reflects
   * what is shown.
   */
  @NonNull
  public final ViewStub zfileQwPermissionStub;

  @NonNull
  public final Toolbar zfileQwToolBar;

  @NonNull
  public final ViewPager zfileQwViewPager;

  public QuickWorkBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zfileQwCenterTitle, @NonNull ZFileItemView zfileQwItemView,
      @NonNull ViewStub zfileQwPermissionStub, @NonNull Toolbar zfileQwToolBar,
      @NonNull ViewPager zfileQwViewPager) {
    this.rootView = rootView;
    this.zfileQwCenterTitle = zfileQwCenterTitle;
    this.zfileQwItemView = zfileQwItemView;
    this.zfileQwPermissionStub = zfileQwPermissionStub;
    this.zfileQwToolBar = zfileQwToolBar;
    this.zfileQwViewPager = zfileQwViewPager;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickWorkBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are ignored and the view comes back
    // detached. The caller must attach it.
    View root = inflater.inflate(R.layout.activity_zfile_qw, null, false);

    // id is declared outside the labelled block so that it still holds the last attempted ID after
    // a break.
    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if the toolbar is missing, id equals
      // R.id.zfile_qw_toolBar at the break, and the message names that resource even though the
      // first three lookups succeeded.
      id = R.id.zfile_qw_centerTitle;
      TextView zfileQwCenterTitle = (TextView) ViewBindings.findChildViewById(root, id);
      if (zfileQwCenterTitle == null) {
        break missingId;
      }

      id = R.id.zfile_qw_itemView;
      // The cast is not checked at compile time. A view with this id but a different class throws
      // ClassCastException here instead of the missing-view error.
      ZFileItemView zfileQwItemView = (ZFileItemView) ViewBindings.findChildViewById(root, id);
      if (zfileQwItemView == null) {
        break missingId;
      }

      id = R.id.zfile_qw_permissionStub;
      ViewStub zfileQwPermissionStub = (ViewStub) ViewBindings.findChildViewById(root, id);
      if (zfileQwPermissionStub == null) {
        break missingId;
      }

      id = R.id.zfile_qw_toolBar;
      Toolbar zfileQwToolBar = (Toolbar) ViewBindings.findChildViewById(root, id);
      if (zfileQwToolBar == null) {
        break missingId;
      }

      id = R.id.zfile_qw_viewPager;
      ViewPager zfileQwViewPager = (ViewPager) ViewBindings.findChildViewById(root, id);
      if (zfileQwViewPager == null) {
        break missingId;
      }

      return new QuickWorkBinding((LinearLayout) root, zfileQwCenterTitle, zfileQwItemView,
          zfileQwPermissionStub, zfileQwToolBar, zfileQwViewPager);
    }
    // The local String reuses the label's name, which Java allows because labels have their own
    // namespace. getResourceName turns the numeric id into a readable package:type/name string for
    // the message.
    String missingId = root.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
