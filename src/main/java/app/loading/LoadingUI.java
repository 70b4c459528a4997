package app.loading;

import androidx.fragment.app.FragmentActivity;

/**
 * Loading UI 接口
 * <p>
 * 用于统一不同实现的 Loading 显示
 * </p>
 */
public interface LoadingUI {

    /**
     * 显示 Loading UI
     *
     * @param activity     当前 Activity
     * @param message      显示的消息文字
     * @param cancelable   是否可取消
     * @param cancelListener 用户取消回调
     * @return 是否成功显示
     */
    boolean show(FragmentActivity activity, String message, boolean cancelable, CancelListener cancelListener);

    /**
     * 更新 Loading UI 的消息
     *
     * @param message 新的消息文字
     */
    void updateMessage(String message);

    /**
     * 设置是否可取消
     *
     * @param cancelable 是否可取消
     */
    void setCancelable(boolean cancelable);

    /**
     * 隐藏 Loading UI
     */
    void dismiss();

    /**
     * Loading UI 是否正在显示
     *
     * @return 是否正在显示
     */
    boolean isShowing();

    /**
     * 取消回调接口
     */
    interface CancelListener {
        /**
         * 用户手动取消 Loading
         */
        void onCancel();
    }
}
