/*
 * Declares a ToastUtil.Style for View with no members of its own.
 */
package app.ui.render;

import android.view.View;

import app.toast.ToastUtil;

public class DefaultViewRenderer implements ToastUtil.Style<View> {
}
