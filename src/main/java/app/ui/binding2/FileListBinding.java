/*
 * Groups the views of a file list screen: a Toolbar, a title text, two RecyclerViews, a
 * SwipeRefreshLayout and three ViewStubs. A ViewStub inflates its own layout on demand and then
 * removes itself from the hierarchy. After that, the stored stub references point at a detached
 * stub rather than at the inflated content.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.viewbinding.ViewBinding;

public final class FileListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView zfileListCenterTitle;

  /**
   * This applies to each of the three stub fields. Once inflated, the stub has no parent, so
   * calling inflate again through this reference throws IllegalStateException. Keep the view it
   * returned instead.
   */
  @NonNull
  public final ViewStub zfileListDoStub;

  @NonNull
  public final ViewStub zfileListEmptyStub;

  /**
   * The two RecyclerViews share a type and each needs its own adapter and layout manager. Mixing
   * up the fields compiles but fills the wrong list.
   */
  @NonNull
  public final RecyclerView zfileListListRecyclerView;

  @NonNull
  public final ViewStub zfileListNoPermissionStub;

  @NonNull
  public final RecyclerView zfileListPathRecyclerView;

  @NonNull
  public final SwipeRefreshLayout zfileListRefreshLayout;

  @NonNull
  public final Toolbar zfileListToolBar;

  public FileListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView zfileListCenterTitle, @NonNull ViewStub zfileListDoStub,
      @NonNull ViewStub zfileListEmptyStub, @NonNull RecyclerView zfileListListRecyclerView,
      @NonNull ViewStub zfileListNoPermissionStub,
      @NonNull RecyclerView zfileListPathRecyclerView,
      @NonNull SwipeRefreshLayout zfileListRefreshLayout, @NonNull Toolbar zfileListToolBar) {
    this.rootView = rootView;
    this.zfileListCenterTitle = zfileListCenterTitle;
    this.zfileListDoStub = zfileListDoStub;
    this.zfileListEmptyStub = zfileListEmptyStub;
    this.zfileListListRecyclerView = zfileListListRecyclerView;
    this.zfileListNoPermissionStub = zfileListNoPermissionStub;
    this.zfileListPathRecyclerView = zfileListPathRecyclerView;
    this.zfileListRefreshLayout = zfileListRefreshLayout;
    this.zfileListToolBar = zfileListToolBar;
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
