/*
 * Shows at most one DialogX message dialog for an HTTP error and keeps it in a static field, so a
 * new error first closes the previous dialog. Retryable errors get retry and cancel buttons, and
 * retry calls the handler; other errors get a single confirm button.
 */
package app.loading;

import androidx.fragment.app.FragmentActivity;

import app.network.HttpError;

import com.kongzue.dialogx.dialogs.MessageDialog;

/**
 * 网络错误对话框工具类
 * <p>
 * 统一管理网络错误弹窗的显示
 * </p>
 */
public class NetworkErrorDialog {

    /**
     * Shared across all activities and still set after the user closes the dialog; the close below
     * runs in try, and finally clears the field either way.
     */
    private static MessageDialog currentErrorDialog;

    /**
     * 显示网络错误对话框
     *
     * @param activity      当前 Activity
     * @param error         错误信息
     * @param errorHandler  错误处理回调
     */
    public static void showNetworkError(FragmentActivity activity, HttpError error, ErrorHandler errorHandler) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            return;
        }

        // 如果已经有一个错误对话框在显示，先关闭它（防重复）
        if (currentErrorDialog != null) {
            try {
                currentErrorDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                currentErrorDialog = null;
            }
        }

        // 创建新的错误对话框
        if (error.isRetryable()) {
            // 可重试：显示"重试"和"取消"按钮
            currentErrorDialog = MessageDialog.show(
                "网络错误",
                error.getMessage(),
                "重试",
                "取消"
            );
            currentErrorDialog.setOkButton((dialog, v) -> {
                // The activity may have finished while the dialog was open, and then retry is
                // skipped. Only the OK button has a handler here; the cancel button has none.
                if (!activity.isFinishing() && !activity.isDestroyed()) {
                    errorHandler.retry();
                }
                return false;
            });
        } else { // Not retryable: only show "确定" button
            // errorHandler is not used on this path.
            currentErrorDialog = MessageDialog.show(
                "提示",
                error.getMessage(),
                "确定"
            );
        }
    }

    /**
     * 错误处理接口
     */
    public interface ErrorHandler {
        void retry();
    }
}
