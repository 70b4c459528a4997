/*
 * Turns OkGo responses into a typed value and passes each non-null one to the subclass's
 * handleBody, driving loading, retry and error reporting from a LoadingConfig. onStart records the
 * request so it can run again. On a network failure, onError retries after one second while the
 * count stays below the configured maximum. Other failures are mapped to an HttpError, which can
 * show an error dialog and is reported to the OnResultCallback. The retryScheduled flag makes
 * onFinish and the next onStart skip their loading and callback work, so a retry chain looks like
 * one request.
 */
package http.callback;

import android.os.Handler;
import android.os.Looper;

import app.loading.LoadingManager;
import app.loading.NetworkErrorDialog;
import config.LoadingConfig;
import app.network.HttpError;
import app.log.AppLog;

import com.calvera.lib_network.bean.SimpleResponse;
import com.calvera.lib_network.bean.YfkResponse;
import com.calvera.lib_network.callback.OnResultCallback;
import com.google.gson.stream.JsonReader;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.CancellationException;
import java.util.concurrent.atomic.AtomicInteger;

import javax.net.ssl.SSLException;

import okhttp3.Response;
import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

public abstract class RetryingCallback<T> extends AbsCallback<T> {
    private OnResultCallback<T> callback;
    private LoadingConfig config;
    private Type type;
    private Class<T> clazz;

    /**
     * Compared with config.getMaxRetries() in onError. Only resetAndExecute sets it back to zero,
     * so executeRequest carries on with the old count.
     */
    private final AtomicInteger retryCount = new AtomicInteger(0);
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set by onStart on every attempt and cleared by cancelRequest; executeRequest and
     * resetAndExecute do nothing while it is null.
     */
    private Request<T, ? extends Request> currentRequest;
    /**
     * True from when onError schedules a retry until that attempt's onStart.
     */
    private boolean retryScheduled;

    public RetryingCallback(Type type, LoadingConfig config, OnResultCallback<T> callback) {
        super();
        this.type = type;
        this.config = config;
        this.callback = callback;
    }

    /**
     * With config and callback null there is no loading, retry, error dialog or result callback,
     * and the type must come from the subclass's generic argument.
     */
    public RetryingCallback() {}
    
    public static <T> void executeRequest(RetryingCallback<T> callback) {
        if (callback.currentRequest != null) {
            callback.currentRequest.execute(callback);
        }
    }
    
    /**
     * Acts only when the config has a tag. It cancels every OkGo request with that tag and drops
     * the stored request, so a pending delayed or dialog retry then finds nothing to run.
     */
    public static <T> void cancelRequest(RetryingCallback<T> callback) {
        if (callback.config != null && callback.config.getTag() != null) {
            AppLog.info("用户取消了请求，tag: " + callback.config.getTag());
            OkGo.getInstance().cancelTag(callback.config.getTag());
            callback.currentRequest = null;
        }
    }
    
    /**
     * Zeroing first gives a retry from the error dialog the full number of automatic retries
     * again.
     */
    public static <T> void resetAndExecute(RetryingCallback<T> callback) {
        if (callback.currentRequest != null) {
            callback.retryCount.set(0);
            callback.currentRequest.execute(callback);
        }
    }

    @Override
    public T convertResponse(Response response) throws Throwable {
        // Without a constructor type, uses clazz if set, else the generic superclass's first
        // argument. That argument is stored so reflection runs once, and it needs a subclass such
        // as new RetryingCallback<User>(){...}; otherwise the ParameterizedType cast fails.
        if (this.type == null) {
            if (this.clazz != null) {
                return parseResponse(response, this.clazz);
            } else {
                Type genType = getClass().getGenericSuperclass();
                this.type = ((ParameterizedType) genType).getActualTypeArguments()[0];
            }
        }
        if (this.type instanceof ParameterizedType) {
            ParameterizedType type = (ParameterizedType) this.type;
            if (type != null) {
                ResponseBody body = response.body();
                T data = null;
                // With no body, null is returned without closing the response, and onSuccess then
                // skips handleBody.
                if (body != null) {
                    try {
                        JsonReader jsonReader = new JsonReader(body.charStream());
                        Type rawType = type.getRawType();
                        Type typeArgument = type.getActualTypeArguments()[0];
                        // Any other raw type, such as List<User>, is read by Gson against the full
                        // parameterized type.
                        if (rawType != YfkResponse.class) {
                            data = GsonHelper.fromJson(jsonReader, type);
                        } else {
                            // A YfkResponse<Void> body is read as SimpleResponse and converted
                            if (typeArgument == Void.class) {
                                SimpleResponse simpleResponse = GsonHelper.fromJson(jsonReader, SimpleResponse.class);
                                YfkResponse<Void> yfkResponse = simpleResponse.toYfkResponse();
                                data = (T) yfkResponse;
                            } else {
                                YfkResponse yfkResponse = GsonHelper.fromJson(jsonReader, type);
                                data = (T) yfkResponse;
                            }
                        }
                    } finally {
                        response.close();
                    }
                }
                return data;
            }
        } else if (this.type instanceof Class) {
            return parseResponse(response, (Class<?>) this.type);
        } else if (this.type != null) {
            ResponseBody body = response.body();
            if (body != null) {
                try {
                    JsonReader jsonReader = new JsonReader(body.charStream());
                    return GsonHelper.fromJson(jsonReader, this.type);
                } finally {
                    response.close();
                }
            }
        }
        return null;
    }

    /**
     * String returns the whole body text, and JSONObject and JSONArray are parsed from that text,
     * throwing JSONException on a mismatch. Other classes stream through Gson. The response is
     * closed whenever a body exists.
     */
    public final T parseResponse(Response response, Class<?> clazz) throws Exception {
        if (clazz == null) {
            return null;
        }
        ResponseBody body = response.body();
        if (body == null) {
            return null;
        }
        try {
            if (clazz == String.class) {
                return (T) body.string();
            } else if (clazz == JSONObject.class) {
                return (T) new JSONObject(body.string());
            } else if (clazz == JSONArray.class) {
                return (T) new JSONArray(body.string());
            }
            return GsonHelper.fromJson(new JsonReader(body.charStream()), clazz);
        } finally {
            response.close();
        }
    }

    @Override
    public void onSuccess(com.lzy.okgo.model.Response<T> response) {
        T returnData = response.body();
        if (returnData != null) {
            handleBody(returnData);
        }
    }

    @Override
    public void onError(com.lzy.okgo.model.Response<T> response) {
        super.onError(response);

        Throwable exception = response != null ? response.getException() : null;
        
        // Cancellation ends handling here: no retry, error dialog or callback.onError.
        if (exception instanceof CancellationException) {
            AppLog.info("请求已取消，不执行错误处理");
            return;
        }

        // Only network-level failures are retried automatically
        if (config != null && config.isAutoRetry() && (exception != null && (exception instanceof java.net.UnknownHostException ||
                exception instanceof java.net.ConnectException ||
                exception instanceof java.net.SocketTimeoutException ||
                exception instanceof javax.net.ssl.SSLException)) && (retryCount.get() < config.getMaxRetries())) {
            // With a maximum of 3, the first three network failures raise the count to 1, 2 and 3,
            // and each schedules a retry. The fourth sees 3 < 3 as false and falls through to
            // error reporting.
            int currentRetry = retryCount.incrementAndGet();
            AppLog.info("自动重试请求，第 " + currentRetry + "/" + config.getMaxRetries() + " 次");

            if (config.isShowLoading()) {
                LoadingManager.dismiss();
            }

            if (config.isShowLoading() && config.getActivity() != null) {
                String displayText = config.getLoadingMessage() + "\n正在重试(" + currentRetry + "/" + config.getMaxRetries() + ")...";
                synchronized (LoadingManager.class) {
                    LoadingManager.show(config.getActivity(), displayText, config.isCancelable(), null);
                }
            }

            // Setting the flag before posting lets this failed attempt's onFinish keep the retry
            // dialog up. Without a recorded request, the count stays raised but the failure is
            // reported below instead.
            if (currentRequest != null) {
                retryScheduled = true;
                mainHandler.postDelayed(() -> {
                    executeRequest(RetryingCallback.this);
                }, 1000);
                return;
            }
        }

        AppLog.error("请求失败，已重试 " + retryCount.get() + " 次");

        HttpError httpError;

        // A null response gives -999. Unknown host, timeout, connect and SSL errors give -1 to -4
        // and are marked retryable even after retries run out. Otherwise the HTTP status decides.
        if (response == null) {
            httpError = new HttpError(-999, "未知错误", false, null);
        } else {
            Throwable throwable = response.getException();

            if (throwable instanceof java.net.UnknownHostException) {
                httpError = new HttpError(-1, "网络连接失败，请检查网络设置", true, throwable);
            } else if (throwable instanceof java.net.SocketTimeoutException) {
                httpError = new HttpError(-2, "网络请求超时，请稍后重试", true, throwable);
            } else if (throwable instanceof java.net.ConnectException) {
                httpError = new HttpError(-3, "无法连接到服务器", true, throwable);
            } else if (throwable instanceof javax.net.ssl.SSLException) {
                httpError = new HttpError(-4, "SSL连接错误", true, throwable);
            } else {
                int httpCode = response.code();

                // Exact codes are checked before the ranges. For example, 502 reaches the >= 500
                // branch and keeps code 502, not retryable, while 503 is the only status marked
                // retryable.
                if (httpCode == 404) {
                    httpError = new HttpError(404, "请求的资源不存在", false, throwable);
                } else if (httpCode == 500) {
                    httpError = new HttpError(500, "服务器内部错误", false, throwable);
                } else if (httpCode == 503) {
                    httpError = new HttpError(503, "服务暂时不可用", true, throwable);
                } else if (httpCode >= 400 && httpCode < 500) {
                    httpError = new HttpError(httpCode, "请求错误 (" + httpCode + ")", false, throwable);
                } else if (httpCode >= 500) {
                    httpError = new HttpError(httpCode, "服务器错误 (" + httpCode + ")", false, throwable);
                } else {
                    // Statuses below 400, such as a 200 whose body failed to parse, take the
                    // exception's message, then the response message, then a default text. A
                    // status of 0 becomes -999.
                    String errorMessage = throwable != null ? throwable.getMessage() : response.message();
                    if (errorMessage == null || errorMessage.isEmpty()) {
                        errorMessage = "请求失败，请稍后重试";
                    }
                    httpError = new HttpError(httpCode != 0 ? httpCode : -999, errorMessage, false, throwable);
                }
            }
        }
        
        // The dialog's retry runs resetAndExecute, so it starts with a fresh retry budget and the
        // normal onStart loading and callback.onStart.
        if (config != null && config.isErrorDialogShown() && config.getActivity() != null) {
            NetworkErrorDialog.showNetworkError(config.getActivity(), httpError, 
                () -> resetAndExecute(RetryingCallback.this));
        }

        if (callback != null) {
            callback.onError(httpError.getCode(), httpError.getMessage(), httpError.getThrowable());
        }

        AppLog.error("--Http Error--", httpError.getMessage(), httpError.isRetryable());
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        // Stored before the retry check so executeRequest and resetAndExecute always replay the
        // latest attempt.
        currentRequest = request;
        // An automatic retry keeps the retry dialog and the first attempt's callback.onStart.
        if (retryScheduled) {
            retryScheduled = false;
            return;
        }

        if (config != null && config.isShowLoading() && config.getActivity() != null) {
            LoadingManager.show(config.getActivity(), config.getLoadingMessage(), config.isCancelable(), () -> {
                cancelRequest(RetryingCallback.this);
            });
        }
        if (callback != null) {
            callback.onStart();
        }
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Skipping here means callback.onFinish fires once, after the last attempt of a retry
        // chain.
        if (retryScheduled) {
            return;
        }
        if (config != null && config.isShowLoading()) {
            LoadingManager.dismiss();
        }
        if (callback != null) {
            callback.onFinish();
        }
    }

    public abstract void handleBody(T body);
}
