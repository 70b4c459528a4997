package com.calvera.lib_network.callback;

/** Receives a request's parsed reply, or its failure. */
public interface OnResultCallback<T> {
    void onSuccess(T response);

    default void onError(int code, String msg, Throwable throwable) {
    }

    default void onStart() {
    }

    default void onFinish() {
    }
}
