/*
 * Holds the main screen's views: three buttons, two RadioGroups, five RadioButtons and a nested
 * MainResultBinding. The included section is reached through mainInclude. Its getRoot gives that
 * section's NestedScrollView, and its mainResultTxt gives its text view.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class MainActivityBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button mainDefaultMangerBtn;

  @NonNull
  public final RadioButton mainDefaultRadio;

  @NonNull
  public final RadioButton mainDiyRadio;

  @NonNull
  public final Button mainFileMangerBtn;

  @NonNull
  public final Button mainFragmentBtn2;

  /**
   * This class does not record which RadioButton field sits in mainGroup and which sits in mainRg.
   * Check the layout before comparing a group's checked id with a button.
   */
  @NonNull
  public final RadioGroup mainGroup;

  /**
   * This field is a binding, not a View. Its root is a NestedScrollView, so it is a different
   * object from this binding's LinearLayout rootView.
   */
  @NonNull
  public final MainResultBinding mainInclude;

  @NonNull
  public final RadioButton mainRbAf;

  @NonNull
  public final RadioButton mainRbFf;

  @NonNull
  public final RadioButton mainRbVpf;

  @NonNull
  public final RadioGroup mainRg;

  public MainActivityBinding(@NonNull LinearLayout rootView,
      @NonNull Button mainDefaultMangerBtn, @NonNull RadioButton mainDefaultRadio,
      @NonNull RadioButton mainDiyRadio, @NonNull Button mainFileMangerBtn,
      @NonNull Button mainFragmentBtn2, @NonNull RadioGroup mainGroup,
      @NonNull MainResultBinding mainInclude, @NonNull RadioButton mainRbAf,
      @NonNull RadioButton mainRbFf, @NonNull RadioButton mainRbVpf, @NonNull RadioGroup mainRg) {
    this.rootView = rootView;
    this.mainDefaultMangerBtn = mainDefaultMangerBtn;
    this.mainDefaultRadio = mainDefaultRadio;
    this.mainDiyRadio = mainDiyRadio;
    this.mainFileMangerBtn = mainFileMangerBtn;
    this.mainFragmentBtn2 = mainFragmentBtn2;
    this.mainGroup = mainGroup;
    this.mainInclude = mainInclude;
    this.mainRbAf = mainRbAf;
    this.mainRbFf = mainRbFf;
    this.mainRbVpf = mainRbVpf;
    this.mainRg = mainRg;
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
