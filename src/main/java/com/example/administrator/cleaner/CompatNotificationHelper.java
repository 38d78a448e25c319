/*
 * Builds and posts notifications whose body is a RemoteViews layout, using the application context
 * from BaseApplication. On Android O and later the channel is registered before every build, with
 * the channel string as both its id and its visible name. showNotification only builds the
 * notification and passes it to NotificationManager under the caller's id.
 */
package com.example.administrator.cleaner;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

/**
 * Notifications with a custom view, on a channel that is created when needed.
 */
public class CompatNotificationHelper {
    private static final CompatNotificationHelper instance = new CompatNotificationHelper();

    public static CompatNotificationHelper getInstance() {
        return instance;
    }

    public Notification buildNotification(RemoteViews views, PendingIntent intent, String channel, String title, String text) {
        Context context = BaseApplication.getContext();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = context.getSystemService(NotificationManager.class);
            // Registering an existing channel again leaves its settings as the user set them,
            // which is why this can run on every build. On O and later a notification on an
            // unregistered channel is not shown.
            manager.createNotificationChannel(new NotificationChannel(channel, channel, NotificationManager.IMPORTANCE_DEFAULT));
        }
        // A small icon is required before a notification can post. The custom view replaces the
        // standard body, while title and text are still set on the builder.
        return new NotificationCompat.Builder(context, channel)
                .setSmallIcon(R.drawable.ic_toolbar_clean)
                .setContentTitle(title)
                .setContentText(text)
                .setCustomContentView(views)
                .setContentIntent(intent)
                .build();
    }

    public void showNotification(RemoteViews views, PendingIntent intent, String channel, String title, String text, int id) {
        NotificationManager manager = (NotificationManager) BaseApplication.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
        // Posting again with the same id replaces the earlier notification instead of adding
        // another.
        manager.notify(id, buildNotification(views, intent, channel, title, text));
    }
}
