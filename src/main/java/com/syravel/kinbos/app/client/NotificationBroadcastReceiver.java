/*
 * Posts push-message notifications and routes tapped messages into the app. showNotification
 * builds a channel-backed notification on API 26 and later, or a NotificationCompat one below
 * that; its content intent opens MainActivity. onReceive cancels the notification named by the
 * type extra and parses the extraData JSON for openFromNotification. That method checks login
 * state, then posts an EventBus event asking a subscriber to start a message fragment or an
 * order-detail fragment.
 */
package com.syravel.kinbos.app.client;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.fragment.app.Fragment;

import com.syravel.kinbos.app.client.bean.BaseEventType;
import com.syravel.kinbos.app.client.fragments.MessageFragment;
import com.syravel.kinbos.app.client.fragments.OrderDetailFragmentV2;
import com.umeng.message.entity.UMessage;

import com.syravel.kinbos.app.client.bean.BaseEvent;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class NotificationBroadcastReceiver extends BroadcastReceiver {


    public static void showNotification(final UMessage msg, final Context context, JSONObject msgObject) {
        // The int cast keeps the low 32 bits of the millisecond clock, so calls made in different
        // milliseconds post separate notifications instead of replacing one another.
        int notificationId = (int) System.currentTimeMillis();
        final String CHANNEL_ID = "syravel_notification_id";
        final String CHANNEL_NAME = "syravel_notification_name";
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        // Carries action notification_clicked, type 0 and, when msgObject is non-null, its JSON
        // text as extraData, which are the keys onReceive reads.
        Intent msgIntent = new Intent(context, NotificationBroadcastReceiver.class); // 点击事件
        msgIntent.setAction("notification_clicked");
        msgIntent.putExtra("type", 0);
        if (msgObject != null)
            msgIntent.putExtra("extraData", msgObject.toString());

        Notification notification;

        //点击跳转到MainActivity
        Intent startAppIntent = new Intent(context, MainActivity.class);
        startAppIntent.putExtra("key.boot.from.notification.app", "key.boot.from.notification.app");
        // Request code 0 with FLAG_UPDATE_CURRENT makes every notification share one PendingIntent
        // whose extras are refreshed on each call. Apps targeting Android 12 and later must state
        // mutability, hence FLAG_IMMUTABLE.
        PendingIntent startAppPendingIntent = PendingIntent.getActivity(context, 0, startAppIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);

        // API 26 and later need a channel. Re-creating one with an existing ID is accepted, but
        // its sound and importance keep their first registered values.
        if (Build.VERSION.SDK_INT >= 26) {
            AudioAttributes.Builder builder = new AudioAttributes.Builder();
            builder.setLegacyStreamType(AudioManager.STREAM_RING);
            NotificationChannel notificationChannel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, notificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.enableVibration(true);
            notificationChannel.setSound(sound, builder.build());
            notificationManager.createNotificationChannel(notificationChannel);

            Notification.Builder mBuilder = new Notification.Builder(context, CHANNEL_ID)
                    .setChannelId(CHANNEL_ID)
                    .setContentTitle(msg.title)
                    .setContentText(msg.text)
                    .setContentIntent(startAppPendingIntent)
                    .setWhen(System.currentTimeMillis())
                    .setAutoCancel(true)
                    .setSmallIcon(R.mipmap.gengmy);
            notification = mBuilder.build();
        } else {
            // Below API 26 the channel ID is null. Time, icon, sound, stream type -1 (the default
            // stream) and, from API 21, notification audio attributes are written straight into
            // the builder's mNotification.
            NotificationCompat.Builder builder = new NotificationCompat.Builder(context, (String) null);
            builder.setContentTitle(msg.title);
            builder.setContentText(msg.text);

            builder.mNotification.when = System.currentTimeMillis();
            builder.mNotification.icon = R.mipmap.gengmy;
            builder.mContentIntent = startAppPendingIntent;

            Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
            builder.mNotification.sound = soundUri;
            builder.mNotification.audioStreamType = -1;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                builder.mNotification.audioAttributes = new AudioAttributes.Builder()
                        .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                        .setUsage(AudioAttributes.USAGE_NOTIFICATION)
                        .build();
            }
            builder.setAutoCancel(true);
            notification = builder.build();
        }

        notificationManager.notify(notificationId, notification);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String ac = intent.getAction();
        System.out.println("====>ac=" + ac);
        if (ac == null) return;

        // type defaults to 0, and any value other than -1 is cancelled as a notification ID, so a
        // missing extra cancels ID 0.
        int type = intent.getIntExtra("type", 0);
        if (type != -1) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.cancel(type);
        }

        try {
            // Absent or malformed extraData makes this throw. The catch prints the error and skips
            // navigation, and the receiver still returns normally.
            JSONObject extraData = new JSONObject(intent.getStringExtra("extraData"));
            openFromNotification(context, extraData);
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (ac.equals("notification_cancelled")) {
        }
    }

    public void openFromNotification(Context context, JSONObject msgObj) {
        if (msgObj == null) return;
        if (App.loginInfo() == null) {
            return;
        }

        if (!App.getInstance().isLoggedIn()) {
            Intent loginIntent = new Intent(context, StartupActivity.class);
            // Starting an activity from a non-Activity context, such as a receiver's, needs
            // FLAG_ACTIVITY_NEW_TASK.
            loginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(loginIntent);
            return;
        }

        JSONObject msgBody = msgObj.optJSONObject("body");
        if (msgBody == null) {
            return;
        }
        JSONObject custom = null;
        try {
            // custom is JSON text nested inside body. A missing or unparsable value leaves custom
            // null, so the method returns.
            String ts = msgBody.optString("custom");
            custom = new JSONObject(ts);
        } catch (Exception e) {
        }
        if (custom == null) {
            return;
        }
        int type = custom.optInt("type");
        // optInt gives 0 when type is absent, so only an explicit 4 opens order detail. For
        // example, custom {"type":4,"orderCode":"A1"} starts OrderDetailFragmentV2 with orderCode
        // A1, and anything else starts MessageFragment.
        if (type != 4) {
            Fragment meassageFragment = new MessageFragment();
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Start_Fragment, meassageFragment));
        } else {
            Fragment order = OrderDetailFragmentV2.Companion.newInstance();
            // Writes into the Bundle returned by getArguments, so newInstance must have attached
            // one.
            order.getArguments().putString("orderCode", custom.optString("orderCode"));
            EventBus.getDefault().post(new BaseEvent(BaseEventType.Event_Start_Fragment, order));
        }
    }
}
