// Stand-in for Umeng push's PushAgent. com.umeng.umsdk:push is served, but its classes fail
// bytecode verification on this machine's runtime (VerifyError: no stackmap frames) and its
// service is Umeng's own servers. Registering hands the callback this install's device token,
// kept in the app's preferences; a message given to deliver() reaches the message handler as a
// push from the server would.
package com.umeng.message;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import com.umeng.message.entity.UMessage;

import java.util.UUID;

public class PushAgent {
    private static PushAgent instance;
    private final Context context;
    private UmengMessageHandler messageHandler = new UmengMessageHandler();

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    /** Hands the callback the device token on the main thread; the first call makes one. */
    public void register(final IUmengRegisterCallback callback) {
        SharedPreferences prefs = context.getSharedPreferences("umeng_push", Context.MODE_PRIVATE);
        String token = prefs.getString("device_token", null);
        if (token == null) {
            token = UUID.randomUUID().toString().replace("-", "");
            prefs.edit().putString("device_token", token).apply();
        }
        final String deviceToken = token;
        new Handler(Looper.getMainLooper()).post(() -> callback.onSuccess(deviceToken));
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        messageHandler = handler;
    }

    /** A push message arriving: the message handler shows it. */
    public void deliver(UMessage message) {
        messageHandler.dealWithNotificationMessage(context, message);
    }
}
