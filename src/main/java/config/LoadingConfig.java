/*
 * Holds options for a loading indicator, retries and an error dialog. The fields are private and
 * can only be changed through the nested LoadingConfigBuilder. The no-arg constructor leaves the
 * defaults: loading shown with 加载中..., not cancelable, auto retry with 2 retries, and the error
 * dialog shown. The activity is held through a WeakReference, so the config does not keep it
 * alive. getActivity returns null if no activity was set or if it has been collected.
 */
package config;

import androidx.fragment.app.FragmentActivity;

import java.lang.ref.WeakReference;

public class LoadingConfig {
    private WeakReference<FragmentActivity> activityRef;
    private boolean showLoading = true;
    private String loadingMessage = "加载中...";
    private boolean cancelable = false;

    // 重试相关配置
    private boolean autoRetry = true;
    private int maxRetries = 2;

    // 错误提示配置
    private boolean showErrorDialog = true;

    // 标识符
    private Object tag;

    public LoadingConfig() {}

    public Object getTag() {
        return tag;
    }

    public FragmentActivity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    public boolean isAutoRetry() {
        return autoRetry;
    }

    public String getLoadingMessage() {
        return loadingMessage;
    }

    public boolean isCancelable() {
        return cancelable;
    }

    public boolean isErrorDialogShown() {
        return showErrorDialog;
    }

    public boolean isShowLoading() {
        return showLoading;
    }

    public int getMaxRetries() {
        return maxRetries;
    }

    public static class LoadingConfigBuilder {
        private LoadingConfig config = new LoadingConfig();

        public LoadingConfigBuilder setActivity(FragmentActivity activity) {
            config.activityRef = new WeakReference<>(activity);
            return this;
        }

        public LoadingConfigBuilder setAutoRetry(boolean autoRetry) {
            config.autoRetry = autoRetry;
            return this;
        }

        public LoadingConfig build() {
            // With the defaults both checks apply, so setActivity is required unless
            // setShowLoading(false) and setShowErrorDialog(false) are both used; setActivity(null)
            // still creates a reference and passes.
            if (config.showLoading && config.activityRef == null) {
                throw new IllegalStateException("Activity is required when showLoading is true");
            }
            if (config.showErrorDialog && config.activityRef == null) {
                throw new IllegalStateException("Activity is required when showErrorDialog is true");
            }
            // Returns the builder's own instance, not a copy, so setters called on the builder
            // after build change the returned config.
            return config;
        }

        public LoadingConfigBuilder setCancelable(boolean cancelable) {
            config.cancelable = cancelable;
            return this;
        }

        public LoadingConfigBuilder setLoadingMessage(String message) {
            config.loadingMessage = message;
            return this;
        }

        public LoadingConfigBuilder setMaxRetries(int maxRetries) {
            config.maxRetries = maxRetries;
            return this;
        }

        public LoadingConfigBuilder setShowErrorDialog(boolean show) {
            config.showErrorDialog = show;
            return this;
        }

        public LoadingConfigBuilder setShowLoading(boolean show) {
            config.showLoading = show;
            return this;
        }

        public LoadingConfigBuilder setTag(Object tag) {
            config.tag = tag;
            return this;
        }
    }
}
