// Stand-in for OkGo's request (com.lzy.okgo): builds the OkHttp request and delivers the result to
// the callback on the main thread.
package com.lzy.okgo.request.base;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

public abstract class Request<T, R extends Request> {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();

    protected Request(String url) {
        this.url = url;
    }

    public String getUrl() {
        return url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    protected abstract okhttp3.RequestBody body();

    protected abstract String method();

    /** The address the call goes to. */
    protected String requestUrl() {
        return url;
    }

    public void execute(Callback<T> callback) {
        // onStart runs on the caller's thread in this stub; OkGo itself posts onStart to the main
        // thread.
        callback.onStart(this);
        okhttp3.Request request = new okhttp3.Request.Builder().url(requestUrl()).headers(headers.build())
                .method(method(), body()).tag(tag).build();
        OkGo.getInstance().getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (call.isCanceled()) {
                    MAIN.post(callback::onFinish);
                    return;
                }
                deliver(callback, Response.error(null, e));
            }

            @Override
            public void onResponse(Call call, okhttp3.Response raw) {
                // Any status outside 200 to 299 becomes an error here; OkGo itself treats only 404
                // and 5xx that way and passes other codes to convertResponse and onSuccess.
                if (!raw.isSuccessful()) {
                    raw.close();
                    deliver(callback, Response.error(raw, new IOException("HTTP " + raw.code())));
                    return;
                }
                try {
                    deliver(callback, Response.success(callback.convertResponse(raw), raw));
                } catch (Throwable t) {
                    deliver(callback, Response.error(raw, t));
                }
            }
        });
    }

    private void deliver(Callback<T> callback, Response<T> response) {
        MAIN.post(() -> {
            if (response.isSuccessful()) callback.onSuccess(response);
            else callback.onError(response);
            callback.onFinish();
        });
    }
}
