/*
 * Wraps a NestedScrollView root and one TextView. MainActivityBinding uses it as the type of its
 * mainInclude field.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class MainResultBinding implements ViewBinding {
  /**
   * There is no getRootLayout here. getRoot returns the scroll view as a View, so code that needs
   * NestedScrollView must cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TextView mainResultTxt;

  public MainResultBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView mainResultTxt) {
    this.rootView = rootView;
    this.mainResultTxt = mainResultTxt;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
