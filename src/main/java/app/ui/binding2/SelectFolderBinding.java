/*
 * Holds a folder selection panel's views: two image views, a RecyclerView and a title text under a
 * LinearLayout root. It shares field types and the zfileSelectFolderTitle name with
 * FolderSelectSuperBinding, but the classes are unrelated types. Code written against one will not
 * accept the other.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class SelectFolderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView zfileSelectFolderClosePic;

  @NonNull
  public final ImageView zfileSelectFolderDownPic;

  @NonNull
  public final RecyclerView zfileSelectFolderRecyclerView;

  @NonNull
  public final TextView zfileSelectFolderTitle;

  public SelectFolderBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView zfileSelectFolderClosePic,
      @NonNull ImageView zfileSelectFolderDownPic,
      @NonNull RecyclerView zfileSelectFolderRecyclerView,
      @NonNull TextView zfileSelectFolderTitle) {
    this.rootView = rootView;
    this.zfileSelectFolderClosePic = zfileSelectFolderClosePic;
    this.zfileSelectFolderDownPic = zfileSelectFolderDownPic;
    this.zfileSelectFolderRecyclerView = zfileSelectFolderRecyclerView;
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
