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
     * Enabled only when the remote flag is true and the user setting "toolbarenaswitch" (default
     * true) is on. A null remote value would throw when unboxed.
     */
    public static boolean isToolbarEnabled() {
        return RemoteConfigManager.getInstance()
                .getValue("UeII4hX4wnsCUMm2f15wrw==", Boolean.class) &&
                PreferencesManager.getInstance().getBoolean2("toolbarenaswitch", true);
    }

    @Override
    protected boolean shouldRun() {
        return isToolbarEnabled();
    }

    @Override
    protected Class getServiceClass() {
        return MainActivity.class;
    }

    @Override
    protected RemoteViews buildRemoteViews() {
        return createToolbarViews();
    }

    /**
     * Each btnid set below must be a key in ToolbarRouter's button map. Layouts 1 to 4 map to
     * clean 10086, boost 10087, battery 10088 and cool 10089.
     */
    private RemoteViews createToolbarViews() {
        RemoteViews views = new RemoteViews(getPackageName(), R.layout.layout_foreground_view);
        views.setImageViewResource(R.id.iv_1, R.drawable.ic_toolbar_clean);
        views.setImageViewResource(R.id.iv_2, R.drawable.ic_toolbar_boost);
        views.setImageViewResource(R.id.iv_3, R.drawable.ic_toolbar_battery);
        views.setImageViewResource(R.id.iv_4, R.drawable.ic_toolbar_cool);
        views.setTextViewText(R.id.tv_1, ResourceUtils.getString(R.string.clean));
        views.setTextViewText(R.id.tv_2, ResourceUtils.getString(R.string.boost));
        views.setTextViewText(R.id.tv_3, ResourceUtils.getString(R.string.battery));
        views.setTextViewText(R.id.tv_4, ResourceUtils.getString(R.string.temperature));


        Intent intent = new Intent("notification_bar_quick_feature");
        intent.putExtra("btnid", 10086);
        // All four intents share one action and differ only in extras. Extras do not make
        // PendingIntents distinct, so request codes 100 to 103 keep them apart; with one shared
        // code, FLAG_UPDATE_CURRENT would make every button carry the last btnid.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(this, 100, intent, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_1, pendingIntent);


        Intent intent2 = new Intent("notification_bar_quick_feature");
        intent2.putExtra("btnid", 10087);
        PendingIntent pendingIntent2 = PendingIntent.getBroadcast(this, 101, intent2, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_2, pendingIntent2);


        Intent intent4 = new Intent("notification_bar_quick_feature");
        intent4.putExtra("btnid", 10088);
        PendingIntent pendingIntent4 = PendingIntent.getBroadcast(this, 102, intent4, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_3, pendingIntent4);

        Intent intent6 = new Intent("notification_bar_quick_feature");
        intent6.putExtra("btnid", 10089);
        PendingIntent pendingIntent6 = PendingIntent.getBroadcast(this, 103, intent6, PendingIntent.FLAG_UPDATE_CURRENT);
        views.setOnClickPendingIntent(R.id.layout_4, pendingIntent6);

        return views;

    }
}
