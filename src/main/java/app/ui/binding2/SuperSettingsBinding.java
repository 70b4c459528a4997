/*
 * Collects the views of a scrollable settings panel: twelve TextViews, a RadioGroup and two
 * RadioButtons under a NestedScrollView root. The binding holds no state beyond these references.
 * Reacting to superGroup changes and writing to superResultTxt are left to whoever owns the
 * binding.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;

import androidx.viewbinding.ViewBinding;

public final class SuperSettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  /**
   * Six text fields here share names with fields in CategoryPanelBinding. They belong to this
   * class and hold whatever views its constructor receives.
   */
  @NonNull
  public final TextView superApkTxt;

  @NonNull
  public final TextView superAudioTxt;

  @NonNull
  public final RadioButton superDefaultRadio;

  @NonNull
  public final RadioButton superDiyRadio;

  @NonNull
  public final TextView superFileTxt;

  /**
   * getCheckedRadioButtonId returns an int view id, not one of these RadioButton fields. Compare
   * it with superDefaultRadio.getId() or superDiyRadio.getId().
   */
  @NonNull
  public final RadioGroup superGroup;

  @NonNull
  public final TextView superInnerTxt;

  @NonNull
  public final TextView superJavaTxt;

  @NonNull
  public final TextView superOtherTxt;

  @NonNull
  public final TextView superPicTxt;

  @NonNull
  public final TextView superQqTxt;

  @NonNull
  public final TextView superResultTxt;

  @NonNull
  public final TextView superVideoTxt;

  @NonNull
  public final TextView superWechatTxt;

  @NonNull
  public final TextView superWpsTxt;

  /**
   * Fifteen views follow the root, and twelve of them are TextViews. Argument order is the only
   * thing that ties each text view to its field.
   */
  public SuperSettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull TextView superApkTxt, @NonNull TextView superAudioTxt,
      @NonNull RadioButton superDefaultRadio, @NonNull RadioButton superDiyRadio,
      @NonNull TextView superFileTxt, @NonNull RadioGroup superGroup,
      @NonNull TextView superInnerTxt, @NonNull TextView superJavaTxt,
      @NonNull TextView superOtherTxt, @NonNull TextView superPicTxt,
      @NonNull TextView superQqTxt, @NonNull TextView superResultTxt,
      @NonNull TextView superVideoTxt, @NonNull TextView superWechatTxt,
      @NonNull TextView superWpsTxt) {
    this.rootView = rootView;
    this.superApkTxt = superApkTxt;
    this.superAudioTxt = superAudioTxt;
    this.superDefaultRadio = superDefaultRadio;
    this.superDiyRadio = superDiyRadio;
    this.superFileTxt = superFileTxt;
    this.superGroup = superGroup;
    this.superInnerTxt = superInnerTxt;
    this.superJavaTxt = superJavaTxt;
    this.superOtherTxt = superOtherTxt;
    this.superPicTxt = superPicTxt;
    this.superQqTxt = superQqTxt;
    this.superResultTxt = superResultTxt;
    this.superVideoTxt = superVideoTxt;
    this.superWechatTxt = superWechatTxt;
    this.superWpsTxt = superWpsTxt;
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
