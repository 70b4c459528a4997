/*
 * Bundles the views of a scrollable panel: seven TextViews under a NestedScrollView root. Each
 * reference is stored unchanged, so the caller must supply views from a single inflated hierarchy.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class CategoryPanelBinding implements ViewBinding {
  /**
   * getRootLayout exposes this object with its concrete NestedScrollView type, and getRoot returns
   * the same instance as a plain View.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView superApkTxt;

  @NonNull
  public final TextView superAudioTxt;

  @NonNull
  public final TextView superFileTxt;

  @NonNull
  public final TextView superPicTxt;

  @NonNull
  public final TextView superVideoTxt;

  @NonNull
  public final TextView superWpsTxt;

  @NonNull
  public final TextView tvClose;

  /**
   * All seven text parameters share a type. A misordered argument still compiles but binds the
   * wrong widget to a field.
   */
  public CategoryPanelBinding(@NonNull NestedScrollView rootView, @NonNull TextView superApkTxt,
      @NonNull TextView superAudioTxt, @NonNull TextView superFileTxt,
      @NonNull TextView superPicTxt, @NonNull TextView superVideoTxt, @NonNull TextView superWpsTxt,
      @NonNull TextView tvClose) {
    this.rootView = rootView;
    this.superApkTxt = superApkTxt;
    this.superAudioTxt = superAudioTxt;
    this.superFileTxt = superFileTxt;
    this.superPicTxt = superPicTxt;
    this.superVideoTxt = superVideoTxt;
    this.superWpsTxt = superWpsTxt;
    this.tvClose = tvClose;
  }

  @NonNull
  public NestedScrollView getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
