/*
 * Builds and updates a progress notification that uses a custom RemoteViews layout and opens
 * targetClass when tapped. The constructor makes sure the notification channel exists. The first
 * showProgress call only prepares the views, the intent and the builder. Each later call writes
 * the message and percentage into the views and posts them under one fixed id, replacing the
 * previous notification.
 */
package app.floating;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

public class FloatingNotifier {
    public Context context;
    public Class<?> targetClass;
    public NotificationManager notificationManager;
    public RemoteViews remoteViews;
    public NotificationCompat.Builder builder;
    public String orderCode = "";
    public Intent intent;

    public FloatingNotifier(Context context, Class<?> targetClass) {
        this.context = context;
        this.notificationManager =
                (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        this.targetClass = targetClass;

        // 初始化通知通道（Android 8.0 及以上需要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            String channelId = "FloatingWindowChannel";
            NotificationChannel channel =
                    notificationManager.getNotificationChannel(channelId);
            // The channel is created only when it is missing, so building several notifiers does
            // not recreate it, and an existing channel keeps its settings.
            if (channel == null) {
                channel =
                        new NotificationChannel(
                                channelId, "配送服务通知", NotificationManager.IMPORTANCE_HIGH);
                channel.setDescription("显示配送进度的通知");
                notificationManager.createNotificationChannel(channel);
            }
        }
    }

    public void showProgress(int progress, String message) {
        if (remoteViews == null) {
            // 首次创建通知视图
            remoteViews = new RemoteViews(context.getPackageName(), 2131427604);
            intent = new Intent(context, targetClass);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // orderCode is copied into the intent only here, on the first call, so it must be set
            // before showProgress is first called; later changes are never sent.
            intent.putExtra("orderCode", orderCode);
            intent.putExtra("fromNotification", true);
            // FLAG_UPDATE_CURRENT replaces the extras of any earlier matching PendingIntent with
            // request code 0, and FLAG_IMMUTABLE stops the system from filling in the intent.
            PendingIntent pendingIntent =
                    PendingIntent.getActivity(
                            context,
                            0,
                            intent,
                            PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            // 为整个通知框设置 PendingIntent
            remoteViews.setOnClickPendingIntent(2131231480, pendingIntent);

            // 构建通知
            builder = new NotificationCompat.Builder(context, "FloatingWindowChannel");
            builder.setSmallIcon(2131624150);
            builder.setCustomContentView(remoteViews);
            builder.setCustomBigContentView(remoteViews);
            // With alerting only once and no sound, vibration or defaults, the repeated notify
            // calls update the progress silently.
            builder.setOnlyAlertOnce(true);
            builder.setSound(null);
            builder.setVibrate(new long[]{0});
            builder.setDefaults(0);
            builder.setCategory("service");
            builder.setPriority(-1); // 低优先级
            builder.setAutoCancel(false);
            // 首次调用只创建通知，不显示
            return;
        }
        // 更新进度和消息
        remoteViews.setTextViewText(2131231957, message);
        remoteViews.setProgressBar(2131231519, 100, progress, false);
        // The progress bar max is 100, so progress is a percentage, and 40 fills two fifths. The
        // fixed id 1001 makes every call replace the same notification.
        notificationManager.notify(1001, builder.build());
    }
}
