/*
 * Singleton WebView ValueCallback that casts the received value to String and discards it. A
 * script result is thus accepted and ignored.
 */
package app.click;

import android.webkit.ValueCallback;

import com.syravel.kinbos.app.client.activity.WebActivity;

public final class WebValueReceiver implements ValueCallback {
    public static final WebValueReceiver INSTANCE = new WebValueReceiver();

    public WebValueReceiver() {
    }

    @Override
    public final void onReceiveValue(Object obj) {
        // A non-String value would throw ClassCastException here.
        String str = (String) obj;
        int i = WebActivity.defaultCode;
    }
}
