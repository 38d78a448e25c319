/*
 * Supplies the content of a kept-alive foreground toolbar: whether it should run and the
 * RemoteViews it shows. The layout holds four icon-and-label buttons. Each button is wired to a
 * broadcast with the shared action notification_bar_quick_feature and a btnid extra from 10086 to
 * 10089, the same ids ToolbarRouter maps to its four screens.
 */
package com.example.administrator.cleaner.toolbar;

import android.app.PendingIntent;
import android.content.Intent;
import android.widget.RemoteViews;

import com.example.administrator.cleaner.activity.MainActivity;
import com.example.administrator.cleaner.KeepAliveService;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.memory.cleaner.master.R;

public class ForegroundToolbarService extends KeepAliveService {

    /**
     * This is true only when the remote config flag is true and the user preference
     * toolbarenaswitch is on; the preference counts as on when it was never saved.
     */
    public static boolean isToolbarEnabled() {
        return RemoteConfigManager.getInstance()
                .getValue("UeII4hX4wnsCUMm2f15wrw==", Boolean.class) &&
                PreferencesManager.getInstance().getBoolean("toolbarenaswitch", true);
    }

    @Override
    protected boolean shouldRun() {
        return isToolbarEnabled();
    }

    @Override
    protected Class getServiceClass() {
        // The class given to the base service for this hook is MainActivity, not a service class.
        return MainActivity.class;
    }

    @Override
    protected RemoteViews buildRemoteViews() {
        return createToolbarViews();
    }

    private RemoteViews createToolbarViews() {
        // A new RemoteViews is built on every call, so nothing is cached between builds.
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_foreground_view);
        views.setImageViewResource(R.id.iv_1, R.drawable.ic_toolbar_clean);
        views.setImageViewResource(R.id.iv_2, R.drawable.ic_toolbar_boost);
        views.setImageViewResource(R.id.iv_3, R.drawable.ic_toolbar_battery);
        views.setImageViewResource(R.id.iv_4, R.drawable.ic_toolbar_cool);
        views.setTextViewText(R.id.tv_1, ResourceUtils.getString(R.string.clean));
        views.setTextViewText(R.id.tv_2, ResourceUtils.getString(R.string.boost));
        views.setTextViewText(R.id.tv_3, ResourceUtils.getString(R.string.battery));
        views.setTextViewText(R.id.tv_4, ResourceUtils.getString(R.string.temperature));


        Intent cleanIntent = new Intent("notification_bar_quick_feature");
        cleanIntent.putExtra("btnid", 10086);
        // Each button needs its own request code because the four intents differ only in their
        // extras, which PendingIntent matching ignores. With a shared code, FLAG_UPDATE_CURRENT
        // would collapse them into one PendingIntent carrying the last btnid.
        PendingIntent cleanPendingIntent = PendingIntent.getBroadcast(this, 100, cleanIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_1, cleanPendingIntent);


        Intent boostIntent = new Intent("notification_bar_quick_feature");
        boostIntent.putExtra("btnid", 10087);
        PendingIntent boostPendingIntent = PendingIntent.getBroadcast(this, 101, boostIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_2, boostPendingIntent);


        Intent batteryIntent = new Intent("notification_bar_quick_feature");
        batteryIntent.putExtra("btnid", 10088);
        PendingIntent batteryPendingIntent = PendingIntent.getBroadcast(this, 102, batteryIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_3, batteryPendingIntent);

        Intent coolIntent = new Intent("notification_bar_quick_feature");
        coolIntent.putExtra("btnid", 10089);
        PendingIntent coolPendingIntent = PendingIntent.getBroadcast(this, 103, coolIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_4, coolPendingIntent);

        return views;

    }
}
