/*
 * Handles a tap on a push notification delivered through the Umeng click activity. onCreate and
 * onNewIntent pass each launching intent to the shared click handler, whose onMessage starts
 * MainActivity. When the message carries a "body" object, onMessage then schedules either a web
 * page or a deferred action one second later and finishes this screen after five seconds.
 */
package com.syravel.kinbos.app.client.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.umeng.message.UmengNotifyClick;
import com.umeng.message.UmengNotifyClickActivity;
import com.umeng.message.entity.UMessage;

import app.callback.DeferredAction;
import router.Router;

import org.json.JSONObject;

public class MfrMessageActivity extends UmengNotifyClickActivity {

    public final UmengNotifyClick notifyClickHandler = new UmengNotifyClick() {
        @Override
        public void onMessage(final UMessage uMessage) {
            final Activity activity = MfrMessageActivity.this;
            activity.startActivity(new Intent(activity, (Class<?>) MainActivity.class));
            JSONObject jSONObject = uMessage.getRaw();
            // A missing raw payload or a missing "body" object leaves jSONObject2 null, so nothing
            // is scheduled and this screen is not finished here.
            JSONObject jSONObject2 = jSONObject != null ? jSONObject.optJSONObject("body") : null;
            if (jSONObject2 != null) {
                String optString = jSONObject2.optString("url");
                if (!TextUtils.isEmpty(optString)) {
                    // A non-empty "url" opens the page after 1000 ms, closes this screen as below
                    // and returns. The two posts below run only when "url" is empty or absent.
                    new Handler(Looper.getMainLooper()).postDelayed(() -> Router.getInstance().build("/web/WebViewActivity").withString("url", optString).navigation(), 1000L);
                    // new Handler() binds to the calling thread's looper, unlike the main-looper
                    // handler above; the 5000 ms delay lets the 1000 ms navigation run first.
                    new Handler().postDelayed(activity::finish, 5000L);
                    return;
                }
                new Handler(Looper.getMainLooper()).postDelayed(DeferredAction.OPEN_MESSAGE, 1000L);
                new Handler().postDelayed(activity::finish, 5000L);
            }
        }
    };

    @Override
    public void onCreate(final Bundle bundle) {
        super.onCreate(bundle);
        setContentView(2131427567);
        // Hands the launching intent to the click handler so it can read the notification.
        this.notifyClickHandler.onCreate(this, getIntent());
    }

    @Override
    public void onNewIntent(final Intent intent) {
        super.onNewIntent(intent);
        // A notification tap that reuses this activity arrives here instead of in onCreate, so it
        // is passed on too.
        this.notifyClickHandler.onNewIntent(intent);
    }
}
