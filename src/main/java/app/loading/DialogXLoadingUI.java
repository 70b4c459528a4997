/*
 * Shows one DialogX wait dialog at a time as the loading indicator and tints its mask with a fixed
 * color. show creates the dialog and keeps it in currentDialog along with the cancel listener.
 * updateMessage and setCancelable then act on that dialog, and dismiss closes it and clears both
 * fields, so isShowing reads true from a successful show until dismiss. On a cancellable dialog, a
 * back press reaches the stored listener, either through onBackPressed or through the lambda that
 * setCancelable registers.
 */
package app.loading;

import androidx.fragment.app.FragmentActivity;

import app.log.AppLog;

import com.kongzue.dialogx.dialogs.WaitDialog;

/**
 * 基于 DialogX 的默认 Loading 实现
 * <p>
 * 使用 DialogX 库的 WaitDialog 显示加载提示
 * </p>
 */
public class DialogXLoadingUI implements LoadingUI {
    /**
     * Null before show and after dismiss; isShowing and each update method test it.
     */
    private WaitDialog currentDialog;
    /**
     * Kept so that back presses reach the caller, including through a listener that setCancelable
     * registers later; cleared on dismiss.
     */
    private CancelListener cancelListener;

    // 蒙版颜色：0x80000000 为半透明黑色
    private int maskColor= 0x80000000;

    @Override
    public boolean show(FragmentActivity activity, String message, boolean cancelable, CancelListener cancelListener) {
        // 检查 Activity 是否有效
        if (activity.isFinishing() || activity.isDestroyed()) {
            AppLog.warn("DialogXLoadingUI: Activity is null or finishing, skip show");
            return false;
        }

        // Stored before the dialog exists so that the back-press handlers below can find it.
        this.cancelListener = cancelListener;

        try {
            AppLog.info("DialogXLoadingUI: creating WaitDialog with maskColor=" + String.format("#%08X", maskColor));
            // WaitDialog.show is a static DialogX call that takes only the message; the activity
            // here is used only for the finishing check above.
            currentDialog = WaitDialog.show(message);

            if (currentDialog != null) {
                // The mask color is applied first and cancelability second, each followed by
                // refreshUI so the dialog redraws with the new setting.
                applyCustomStyle();
                // 1 为可取消，2 为不可取消
                currentDialog.setCancelable(cancelable);
                currentDialog.refreshUI();

                // 设置取消监听
                if (cancelable) {
                    // Only cancellable dialogs get a back-press listener, so a non-cancellable one
                    // never reports a cancel.
                    currentDialog.setOnBackPressedListener(dialog -> {
                        onBackPressed(this, dialog);
                        return false;
                    });
                    currentDialog.refreshUI();
                }

                AppLog.info("DialogXLoadingUI: WaitDialog created successfully");
                return true;
            } else {
                AppLog.error("DialogXLoadingUI: WaitDialog.show() returned null!");
                return false;
            }
        } catch (Exception e) {
            // Any exception while creating or styling the dialog returns false, which
            // LoadingManager treats as not shown.
            AppLog.error("DialogXLoadingUI: failed to create dialog", e);
            e.printStackTrace();
            return false;
        }
    }

    /** The back press on a cancellable loading dialog: the request's cancel listener hears of it. */
    public static void onBackPressed(DialogXLoadingUI ui, WaitDialog dialog) {
        AppLog.info("DialogXLoadingUI: user cancelled via back button");
        // 通知取消
        if (ui.cancelListener != null) {
            ui.cancelListener.onCancel();
        }
    }

    @Override
    public void updateMessage(String message) {
        if (currentDialog != null) {
            try {
                // 更新当前等待框的消息
                currentDialog.setMessageContent(message);
            } catch (Exception e) {
                AppLog.error("DialogXLoadingUI: failed to update message", e);
            }
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        if (currentDialog != null) {
            try {
                currentDialog.setCancelable(cancelable);
                currentDialog.refreshUI();
                // A new back-press listener is set only when show stored a listener; passing false
                // changes only the dialog's cancelable flag and leaves any earlier listener in
                // place.
                if (cancelable && cancelListener != null) {
                    currentDialog.setOnBackPressedListener(dialog -> {
                        if (cancelListener != null) {
                            cancelListener.onCancel();
                        }
                        return false;
                    });
                    currentDialog.refreshUI();
                }
            } catch (Exception e) {
                AppLog.error("DialogXLoadingUI: failed to update cancelable", e);
            }
        }
    }

    /** The loading dialog's back press (the routers register it): cancels as the cancel listener does. */
    public static void handleDialog(DialogXLoadingUI ui, WaitDialog dialog) {
        if (ui.cancelListener != null) {
            ui.cancelListener.onCancel();
        }
    }

    @Override
    public void dismiss() {
        if (currentDialog != null) {
            try {
                // 关闭当前等待框
                WaitDialog.dismiss();
            } catch (Exception e) {
                AppLog.error("DialogXLoadingUI: failed to dismiss", e);
                e.printStackTrace();
            } finally {
                // Cleared in finally, so even a failed close leaves this object reporting not
                // showing.
                currentDialog = null;
                cancelListener = null;
            }
        }
    }

    @Override
    public boolean isShowing() {
        return currentDialog != null;
    }

    /**
     * 应用自定义样式（蒙版颜色）
     */
    public final void applyCustomStyle() {
        // With no dialog there is nothing to style.
        if (currentDialog == null) {
            return;
        }

        // 设置蒙版颜色
        currentDialog.setMaskColor(maskColor);

        // 触发样式更新
        currentDialog.refreshUI();

        // %08X prints the ARGB value as eight hex digits, for example #80000000.
        AppLog.info("DialogXLoadingUI: custom style applied - maskColor=" + String.format("#%08X", maskColor));
    }
}
