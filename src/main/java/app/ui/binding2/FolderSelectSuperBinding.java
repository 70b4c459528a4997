/*
 * Holds the views of a folder picker panel: two image views, a RecyclerView and a title text under
 * a LinearLayout root. Its field types match SelectFolderBinding, but it is a distinct class, so
 * one cannot stand in for the other.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class FolderSelectSuperBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView superCacelPic;

  @NonNull
  public final ImageView superDownPic;

  @NonNull
  public final RecyclerView superRecyclerView;

  @NonNull
  public final TextView zfileSelectFolderTitle;

  /**
   * Assigns the four views unchanged. The two ImageView parameters share a type, so the compiler
   * does not check their order.
   */
  public FolderSelectSuperBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView superCacelPic, @NonNull ImageView superDownPic,
      @NonNull RecyclerView superRecyclerView, @NonNull TextView zfileSelectFolderTitle) {
    this.rootView = rootView;
    this.superCacelPic = superCacelPic;
    this.superDownPic = superDownPic;
    this.superRecyclerView = superRecyclerView;
    this.zfileSelectFolderTitle = zfileSelectFolderTitle;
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
