/*
 * Keeps references to the views of a login screen with a ConstraintLayout root: an image view,
 * four TextViews, an EditText, three LinearLayouts and a ZFileVideoPlayer. The class adds no
 * behavior, so setting up listeners and reading the EditText's text stay with the caller.
 * getRootLayout returns the root as a ConstraintLayout, so constraint-specific calls need no cast.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.calvera.lib_file_manager.z_file.ui.ZFileVideoPlayer;

import androidx.viewbinding.ViewBinding;

public final class LoginBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView sunBack;

  @NonNull
  public final TextView sunLoginBtn2;

  @NonNull
  public final LinearLayout sunOther;

  @NonNull
  public final LinearLayout sunPhoneBg1;

  @NonNull
  public final EditText sunPhoneEdit1;

  @NonNull
  public final TextView sunPwdtxt;

  @NonNull
  public final LinearLayout sunTitleLayout;

  @NonNull
  public final TextView sunTxt1;

  /**
   * This field is typed with the library's ZFileVideoPlayer view, so this binding depends on that
   * class.
   */
  @NonNull
  public final ZFileVideoPlayer sunVideoPlayer;

  @NonNull
  public final TextView sunXytxt;

  /**
   * Ten views follow the root, in field order. The four TextView and three LinearLayout parameters
   * can be swapped without a compile error. Because EditText extends TextView, it would also be
   * accepted in a TextView slot.
   */
  public LoginBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView sunBack,
      @NonNull TextView sunLoginBtn2, @NonNull LinearLayout sunOther,
      @NonNull LinearLayout sunPhoneBg1, @NonNull EditText sunPhoneEdit1,
      @NonNull TextView sunPwdtxt, @NonNull LinearLayout sunTitleLayout,
      @NonNull TextView sunTxt1, @NonNull ZFileVideoPlayer sunVideoPlayer,
      @NonNull TextView sunXytxt) {
    this.rootView = rootView;
    this.sunBack = sunBack;
    this.sunLoginBtn2 = sunLoginBtn2;
    this.sunOther = sunOther;
    this.sunPhoneBg1 = sunPhoneBg1;
    this.sunPhoneEdit1 = sunPhoneEdit1;
    this.sunPwdtxt = sunPwdtxt;
    this.sunTitleLayout = sunTitleLayout;
    this.sunTxt1 = sunTxt1;
    this.sunVideoPlayer = sunVideoPlayer;
    this.sunXytxt = sunXytxt;
  }

  @NonNull
  public ConstraintLayout getRootLayout() {
    return rootView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

}
