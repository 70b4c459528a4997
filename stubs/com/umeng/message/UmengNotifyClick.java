// Stand-in for Umeng push's UmengNotifyClick (com.umeng.message, newer than the served push 6.0.1):
// takes the intent that opened a notification-click activity and hands the push message it
// carries (its JSON in the served AgooConstants.MESSAGE_BODY extra, as
// UMessage reads it) to onMessage. An intent without a
// readable message delivers nothing.
package com.umeng.message;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.umeng.message.entity.UMessage;

import org.android.agoo.common.AgooConstants;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class UmengNotifyClick {

    public abstract void onMessage(UMessage message);

    public void onCreate(Activity activity, Intent intent) {
        deliver(intent);
    }

    public void onNewIntent(Intent intent) {
        deliver(intent);
    }

    private void deliver(Intent intent) {
        String body = intent != null ? intent.getStringExtra(AgooConstants.MESSAGE_BODY) : null;
        if (TextUtils.isEmpty(body)) return;
        UMessage message;
        try {
            message = new UMessage(new JSONObject(body));
        } catch (JSONException e) {
            Log.w("UmengNotifyClick", "unreadable push message: " + body, e);
            return;
        }
        onMessage(message);
    }
}
