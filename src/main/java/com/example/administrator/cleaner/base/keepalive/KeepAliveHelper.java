/*
 * The constructor runs once, through getInstance. It registers two receivers on the application
 * context, creates CleanerNotificationManager, subscribes to the event bus and starts
 * ForegroundToolbarService. After that it only reacts to events on the main thread: a ToolbarEvent
 * starts the service again, and a BooleanHolder read as charging state either schedules screen
 * type 2 or asks RandomTaskScheduler to act.
 */
package com.example.administrator.cleaner.base.keepalive;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.example.administrator.cleaner.BooleanHolder;
import com.example.administrator.cleaner.CleanerNotificationManager;
import com.example.administrator.cleaner.CoreManager;
import com.example.administrator.cleaner.NoticeActionReceiver;
import com.example.administrator.cleaner.RandomTaskScheduler;
import com.example.administrator.cleaner.ToolbarEvent;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.toolbar.ForegroundToolbarReceiver;
import com.example.administrator.cleaner.toolbar.ForegroundToolbarService;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Keeps the app's background parts running; created once by the application. It receives the
 * taps on the toolbar and on promo notices, and starts the toolbar service now and after each
 * change of the remote configuration. When the charger is plugged in it asks for the charging
 * screen once the charge has run for the 30 s that its gate waits, and loads the power
 * placement's ad; when the charger is pulled out it shows that ad's finished-task page.
 */
public class KeepAliveHelper {
    /**
     * Created on first use and never cleared, so the receivers and the bus subscription last for
     * the whole process.
     */
    private static KeepAliveHelper instance;

    private KeepAliveHelper() {
        // Needs BaseApplication.onCreate to have run; before that the context is null.
        Context context = BaseApplication.getContext();
        context.registerReceiver(new ForegroundToolbarReceiver(), new IntentFilter("notification_bar_quick_feature"));
        context.registerReceiver(new NoticeActionReceiver(), new IntentFilter(NoticeActionReceiver.ACTION));
        CleanerNotificationManager.getInstance();
        // This makes the callEvent methods receive events, and it is never undone.
        EventBus.getDefault().register(this);
        startService();
    }

    /**
     * synchronized so that two threads cannot both build the helper and register the receivers
     * twice.
     */
    public static synchronized KeepAliveHelper getInstance() {
        if (instance == null) {
            instance = new KeepAliveHelper();
        }
        return instance;
    }

    private void startService() {
        Context context = BaseApplication.getContext();
        // startService on a service that is already running only delivers the new intent, so
        // repeating this after each configuration change starts no second service.
        context.startService(new Intent(context, ForegroundToolbarService.class));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(ToolbarEvent event) {
        startService();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(BooleanHolder charging) {
        if (charging.value) {
            // 31 s is one second past the gate's 30 s; type 2 is the charging screen in
            // ExternalScreenCallback.
            CoreManager.getInstance().scheduleAction(31 * 1000L, 2, null);
            // lastActivityRef must already be set, and get may return null once that activity has
            // been collected.
            RandomTaskScheduler.getInstance().loadAd(BaseApplication.getInstance().lastActivityRef.get());
        } else {
            // On unplugging the task is scheduled with 0.
            RandomTaskScheduler.getInstance().scheduleTask(0);
        }
    }
}
