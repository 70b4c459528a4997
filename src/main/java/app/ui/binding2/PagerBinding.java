/*
 * Holds a LinearLayout root with a FrameLayout and a ViewPager, stored as given.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import androidx.viewbinding.ViewBinding;

public final class PagerBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout fs2;

  /**
   * This class never sets an adapter on the ViewPager. The caller must attach one before any page
   * can appear.
   */
  @NonNull
  public final ViewPager fs2Vp;

  public PagerBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout fs2,
      @NonNull ViewPager fs2Vp) {
    this.rootView = rootView;
    this.fs2 = fs2;
    this.fs2Vp = fs2Vp;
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
