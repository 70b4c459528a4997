/*
 * Activity base that posts JSON requests through HttpHelper, using this activity as the config tag
 * that onDestroy later cancels. Each request builds the Gson response type, pairs it with a
 * LoadingConfig and wraps the caller's callback. The response type is either YfkResponse of the
 * data class or YfkResponse of a List of the item class. requestResult and requestList always use
 * the loading preset, while requestWithDialog takes any config.
 */
package app.base;

import android.widget.Toast;

import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;
import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.net.HttpHelper;
import config.LoadingConfig;

public class NetworkActivity extends BaseActivity {
    public static final int DEFAULT_CODE = 0;

    public <T, P> void requestResult(String url, P requestBean, Class<T> dataClass, ResultCallback<? super T> callback) {
        // For dataClass String this gives YfkResponse<String>, the type used to parse the reply.
        Type type = TypeToken.getParameterized(YfkResponse.class, dataClass).getType();
        // ResultCallbackAdapter forwards code, message and data whatever the code is, so the
        // callback must check the code itself.
        HttpHelper.postJson(url, requestBean, type, createLoadingDialog(), new ResultCallbackAdapter(callback));
    }

    public LoadingConfig createLoadingDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(this);
        // The same object is later passed to cancelTag in onDestroy.
        builder.setTag(this);
        builder.setShowLoading(true);
        builder.setLoadingMessage("加载中...");
        builder.setCancelable(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(true);
        builder.setMaxRetries(2);
        return builder.build();
    }

    /**
     * Like the loading preset, but with no loading indicator, so no message or cancelable flag is
     * set.
     */
    public LoadingConfig createSilentDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(this);
        builder.setTag(this);
        builder.setShowLoading(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(true);
        builder.setMaxRetries(2);
        return builder.build();
    }

    /**
     * Differs from the loading preset only in its message text.
     */
    public LoadingConfig createProgressDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(this);
        builder.setTag(this);
        builder.setShowLoading(true);
        builder.setLoadingMessage("正在提交...");
        builder.setCancelable(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(true);
        builder.setMaxRetries(2);
        return builder.build();
    }

    /**
     * Auto retry is off, so no maximum is set.
     */
    public LoadingConfig createMessageDialog() {
        LoadingConfig.LoadingConfigBuilder builder = new LoadingConfig.LoadingConfigBuilder();
        builder.setActivity(this);
        builder.setTag(this);
        builder.setShowLoading(true);
        builder.setLoadingMessage("处理中...");
        builder.setCancelable(false);
        builder.setShowErrorDialog(true);
        builder.setAutoRetry(false);
        return builder.build();
    }

    public <T, P> void requestWithDialog(String url, P requestBean, Class<T> dataClass, LoadingConfig config, ResultCallback<? super T> callback) {
        Type type = TypeToken.getParameterized(YfkResponse.class, dataClass).getType();
        HttpHelper.postJson(url, requestBean, type, config, new ResultCallbackAdapter(callback));
    }

    /**
     * List variant: only code 1 reaches the callback, null data becomes an empty list, and errors
     * show a long toast with the throwable's message appended.
     */
    public <T, P> void requestList(String url, P requestBean, Class<T> itemClass, ListCallback<T> callback) {
        Type type = listResponseType(itemClass);
        OnResultCallback responseCallback = new OnResultCallback() {
            @Override
            public void onSuccess(Object response) {
                YfkResponse data = (YfkResponse) response;
                if (data.getCode() == 1) {
                    // Unchecked cast. The element type depends on the parser having used the type
                    // from listResponseType.
                    List<T> itemList = (List<T>) data.getData();
                    if (itemList == null) {
                        itemList = new ArrayList<>();
                    }
                    callback.onSuccess(itemList);
                }
            }

            @Override
            public void onError(int code, String msg, Throwable throwable) {
                String errorMsg = msg;
                if (throwable != null && throwable.getMessage() != null) {
                    errorMsg = msg + ": " + throwable.getMessage();
                }
                Toast.makeText(NetworkActivity.this, errorMsg, Toast.LENGTH_LONG).show();
            }
        };
        HttpHelper.postJson(url, requestBean, type, createLoadingDialog(), responseCallback);
    }

    /**
     * Receives the list of a code-1 response, never null.
     */
    public interface ListCallback<T> {
        void onSuccess(List<T> data);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        int code = HttpHelper.CODE_TOKEN_NEED_REFRESH;
        // Cancels the OkGo requests tagged with this activity.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Receives the raw code, message and data of each parsed response, success or not.
     */
    @FunctionalInterface
    public interface ResultCallback<T> {
        void onResult(int code, String msg, T data);
    }

    /**
     * For String.class this yields YfkResponse<List<String>>. It is static so that it can be
     * called without an instance.
     */
    public static Type listResponseType(Class<?> itemClass) {
        return TypeToken.getParameterized(YfkResponse.class, TypeToken.getParameterized(java.util.List.class, itemClass).getType()).getType();
    }

}
