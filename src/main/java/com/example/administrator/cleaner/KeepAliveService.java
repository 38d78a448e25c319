/*
 * Subclasses supply the run decision, the class used for the content intent and the notification
 * layout through the three abstract hooks. Every onStartCommand posts ServiceEvent and
 * NoticeCheckEvent on the default EventBus and then either promotes the service or stops it;
 * binding returns null.
 */
package com.example.administrator.cleaner;

import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.widget.RemoteViews;

import org.greenrobot.eventbus.EventBus;

/**
 * A service that stays in the foreground with a notification of its own view while it should
 * run, and stops when it should not. Each start also asks the app for its periodic checks.
 */
public abstract class KeepAliveService extends Service {
    /**
     * One fixed id, so each start replaces the same foreground notification instead of adding
     * another.
     */
    private static final int NOTIFICATION_ID = 1000;

    protected abstract boolean shouldRun();

    protected abstract Class getServiceClass();

    protected abstract RemoteViews buildRemoteViews();

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Posted before the shouldRun check, so subscribers hear from every start, including one
        // that ends in stopSelf.
        EventBus.getDefault().post(new ServiceEvent());
        EventBus.getDefault().post(new NoticeCheckEvent());
        if (shouldRun()) {
            Intent open = new Intent(this, getServiceClass()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            PendingIntent contentIntent = PendingIntent.getActivity(this, 0, open, PendingIntent.FLAG_UPDATE_CURRENT);
            startForeground(NOTIFICATION_ID, CompatNotificationHelper.getInstance()
                    .buildNotification(buildRemoteViews(), contentIntent, "toolbar", "", ""));
            // START_STICKY asks the system to recreate the service after killing it; the stopping
            // branch returns START_NOT_STICKY so it is not brought back.
            return START_STICKY;
        }
        stopForeground(true);
        stopSelf();
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
