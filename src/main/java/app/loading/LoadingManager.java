/*
 * Reference-counts concurrent loading requests behind a single loading UI built by a replaceable
 * provider. The first show builds the UI, shows it and records when it appeared. Later shows while
 * it is visible only update its message and cancelability and raise the count. Each dismiss lowers
 * the count, and at zero the UI closes, delayed on the main thread if needed so it stays up at
 * least MIN_SHOW_DURATION. A user cancel runs the caller's listener, zeroes the count, drops
 * pending delayed closes and closes the UI at once.
 */
package app.loading;

import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;



import app.log.AppLog;

/**
 * 加载状态管理器
 * <p>
 * 负责统一管理项目中所有的 Loading 状态，支持：
 * <ul>
 *     <li>请求计数：支持多个并发请求</li>
 *     <li>自定义 Loading UI：通过 LoadingUIProvider 自定义实现</li>
 *     <li>用户取消：Loading 期间用户可以取消</li>
 * </ul>
 * </p>
 */
public class LoadingManager {

    /**
     * Called once per fresh show, so each visible loading period gets a new LoadingUI instance.
     */
    public interface LoadingUIProvider {
        LoadingUI createLoadingUI();
    }

    private static LoadingUIProvider loadingUIProvider = DialogXLoadingUI::new;

    /**
     * Number of shows still awaiting their dismiss; show only raises it, and dismiss and cancel
     * never leave it below zero.
     */
    private static int requestCount = 0;

    /**
     * The UI now on screen, or null; a new one is built only when none is showing.
     */
    private static LoadingUI currentLoadingUI;
    /**
     * Delayed closes are posted here, so dismissDelayed runs on the main thread; cancel empties
     * this handler's queue.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * 记录当前 Loading 的显示时间戳（用于强制最小显示时长）
     */
    private static long showTimestamp = 0;

    /**
     * Loading 最小显示时长（毫秒）
     * <p>
     * 确保 Loading 至少显示这么长时间，避免闪烁
     * </p>
     */
    private static final long MIN_SHOW_DURATION = 300L;

    /**
     * 注册自定义的 LoadingUIProvider
     *
     * @param provider LoadingUIProvider 实例
     */
    /** Sets the default loading UI (DialogX's wait dialog); the Application calls it. */
    public static void init() {
        // Restores the default provider, undoing any earlier setLoadingUIProvider.
        loadingUIProvider = DialogXLoadingUI::new;
    }

    public static void setLoadingUIProvider(LoadingUIProvider provider) {
        loadingUIProvider = provider;
        AppLog.info("LoadingManager: custom LoadingUIProvider registered");
    }

    /**
     * 显示 Loading
     * <p>
     * 支持多次调用，每次调用会增加请求计数
     * </p>
     *
     * @param activity      当前 Activity
     * @param message       显示的消息文字
     * @param cancelable    是否可取消
     * @param cancelListener 取消回调（cancelable 为 true 时生效）
     */
    public static synchronized void show(FragmentActivity activity, String message, boolean cancelable, LoadingUI.CancelListener cancelListener) {
        if (activity == null || activity.isFinishing() || activity.isDestroyed()) {
            AppLog.warn("LoadingManager: Activity is null or finishing, skip show");
            return;
        }

        AppLog.info("LoadingManager: show - message=" + message + ", cancelable=" + cancelable + ", currentCount=" + requestCount);

        // A visible UI is reused: message and cancelability follow the newest request, but the
        // cancel listener stays the one wired at creation and showTimestamp is not reset.
        if (currentLoadingUI != null && currentLoadingUI.isShowing()) {
            try {
                AppLog.info("LoadingManager: updating existing loading UI");
                currentLoadingUI.updateMessage(message);
                currentLoadingUI.setCancelable(cancelable);
                requestCount++;
                AppLog.info("LoadingManager: requestCount increased to " + requestCount);
            } catch (Exception e) {
                AppLog.error("LoadingManager: failed to update loading UI", e);
                e.printStackTrace();
                // The count still rises on failure, so the caller's matching dismiss keeps the
                // balance.
                requestCount++;
            }
        } else {
            currentLoadingUI = loadingUIProvider.createLoadingUI();
            // The UI gets a wrapper, so a user cancel always goes through cancel() and resets the
            // count as well as running the caller's listener.
            if (currentLoadingUI.show(activity, message, cancelable, () -> cancel(cancelListener))) {
                showTimestamp = System.currentTimeMillis();
                requestCount++;
                AppLog.info("LoadingManager: requestCount increased to " + requestCount);
            } else {
                AppLog.error("LoadingManager: failed to show loading UI");
                // A failed show leaves no UI and no count; a later dismiss only clamps the count
                // at zero.
                currentLoadingUI = null;
            }
        }
    }

    /**
     * 取消 Loading
     * <p>
     * 由用户手动取消，会自动关闭 Loading 并重置请求计数
     * </p>
     *
     * @param listener 用户取消监听器
     */
    public static void cancel(LoadingUI.CancelListener listener) {
        AppLog.info("LoadingManager: user cancelled loading");

        // Runs outside the class lock, before the count is reset.
        if (listener != null) {
            listener.onCancel();
        }

        // 用户取消，重置计数并关闭 Loading
        synchronized (LoadingManager.class) {
            requestCount = 0;
            // Drops any dismissDelayed still queued so it cannot run after the close below.
            mainHandler.removeCallbacksAndMessages(null);
            dismissNow();
        }
    }

    /**
     * 完成 Loading
     * <p>
     * 当前请求完成时调用，会减少请求计数，当计数为 0 时关闭 Loading UI
     * </p>
     */
    public static synchronized void dismiss() {
        AppLog.info("LoadingManager: dismiss - currentCount=" + requestCount);

        // Example: shown at 1000 ms and dismissed at 1100 ms gives elapsed 100 and remaining 200,
        // so the close is posted 200 ms later; a dismiss at 1400 ms gives a negative remainder and
        // closes at once.
        requestCount--;
        if (requestCount <= 0) {
            // Extra dismisses with no matching show are absorbed here.
            requestCount = 0;

            long currentTime = System.currentTimeMillis();
            long elapsedTime = currentTime - showTimestamp;
            long remainingTime = MIN_SHOW_DURATION - elapsedTime;

            if (remainingTime > 0) {
                AppLog.info("LoadingManager: delaying dismiss by " + remainingTime + "ms (elapsed: " + elapsedTime + "ms)");
                mainHandler.postDelayed(LoadingManager::dismissDelayed, remainingTime);
            } else {
                AppLog.info("LoadingManager: dismissing loading UI immediately (elapsed: " + elapsedTime + "ms)");
                dismissNow();
            }
        } else {
            AppLog.info("LoadingManager: not dismissing yet, count=" + requestCount);
        }
    }

    /**
     * 立即关闭 Loading（不考虑最小显示时长）
     */
    public static void dismissNow() {
        // Not synchronized itself; each caller in this class holds the class lock.
        if (currentLoadingUI != null) {
            currentLoadingUI.dismiss();
            currentLoadingUI = null;
        }
    }

    /**
     * 延迟关闭 Loading 的实际执行逻辑
     * <p>
     * 由 Handler 在延迟后调用，检查是否需要真正隐藏 Loading
     * </p>
     */
    public static void dismissDelayed() {
        synchronized (LoadingManager.class) {
            // A show that arrived during the delay raised the count, so the still-visible UI stays
            // up for that request.
            if (requestCount <= 0) {
                AppLog.info("LoadingManager: dismissing loading UI after delay");
                dismissNow();
            } else {
                AppLog.info("LoadingManager: new request started during delay, not dismissing");
            }
        }
    }
}
