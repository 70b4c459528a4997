/*
 * Holds a FrameLayout root with a LinearLayout bar, a ViewStub and a RecyclerView. The stub and
 * the list are separate references, so showing one does not hide the other. The caller must switch
 * them.
 */
package app.ui.binding2;

import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;

public final class QuickWorkListBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout zfileQwBar;

  /**
   * Once inflated, this stub is replaced in its parent, and inflating it again through this field
   * throws IllegalStateException.
   */
  @NonNull
  public final ViewStub zfileQwEmptyStub;

  @NonNull
  public final RecyclerView zfileQwRecyclerView;

  public QuickWorkListBinding(@NonNull FrameLayout rootView, @NonNull LinearLayout zfileQwBar,
      @NonNull ViewStub zfileQwEmptyStub, @NonNull RecyclerView zfileQwRecyclerView) {
    this.rootView = rootView;
    this.zfileQwBar = zfileQwBar;
    this.zfileQwEmptyStub = zfileQwEmptyStub;
    this.zfileQwRecyclerView = zfileQwRecyclerView;
  }

  @NonNull
  public FrameLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
