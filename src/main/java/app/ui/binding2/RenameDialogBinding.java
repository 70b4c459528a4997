/*
 * Binds the rename dialog's EditText and its two buttons to final fields. Reading and validating
 * the entered text and handling clicks are left to the caller, since the constructor only stores
 * the references.
 */
package app.ui.binding2;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import androidx.viewbinding.ViewBinding;

public final class RenameDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button zfileDialogRenameCancel;

  @NonNull
  public final Button zfileDialogRenameDown;

  @NonNull
  public final EditText zfileDialogRenameEdit;

  /**
   * The two Button parameters are positional and share a type. Swapping them compiles and silently
   * exchanges which field holds which button.
   */
  public RenameDialogBinding(@NonNull LinearLayout rootView,
      @NonNull Button zfileDialogRenameCancel, @NonNull Button zfileDialogRenameDown,
      @NonNull EditText zfileDialogRenameEdit) {
    this.rootView = rootView;
    this.zfileDialogRenameCancel = zfileDialogRenameCancel;
    this.zfileDialogRenameDown = zfileDialogRenameDown;
    this.zfileDialogRenameEdit = zfileDialogRenameEdit;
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
