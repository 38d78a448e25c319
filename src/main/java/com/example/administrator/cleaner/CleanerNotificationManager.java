/*
 * Shows at most one promotional notification per hour. The notification is built from notice
 * entries in remote configuration and points at a target package and store URL that also come from
 * that configuration. The singleton registers with EventBus when it is built and loads the notices
 * then. Each ToolbarEvent reloads them, and each NoticeCheckEvent runs the due check on the main
 * thread. The notices list is the lock shared by the reload and the due scan, and one stored
 * last-shown timestamp drives both the hourly gap and each notice's due test.
 */
package com.example.administrator.cleaner;

import android.app.PendingIntent;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class CleanerNotificationManager {
    /**
     * Parsed notices in configuration order, guarded by synchronizing on this list; entries that
     * fail to parse are left out.
     */
    private List<Notice> notices = new ArrayList<>();
    //目标包名
    private String targetPackage = "";
    //目标商店地址
    private String targetUrl = "";
    /**
     * The field is volatile so the double-checked locking in getInstance never hands another
     * thread a partly built instance.
     */
    private static volatile CleanerNotificationManager instance;

    private CleanerNotificationManager() {
        EventBus.getDefault().register(this);
        // Notices are loaded once here and again on each ToolbarEvent, after every change of the remote configuration.
        reloadNotices();
    }

    public static CleanerNotificationManager getInstance() {
        if (instance == null) {
            synchronized (CleanerNotificationManager.class) {
                if (instance == null) {
                    // Building the instance registers it with EventBus and loads the notices, so
                    // the first getInstance call does both.
                    instance = new CleanerNotificationManager();
                }
            }
        }
        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(ToolbarEvent event) {
        reloadNotices();
    }

    /**
     * The clear runs first, so a configuration list with no valid JSON leaves no notices; the
     * target URL and package are replaced under the same lock.
     */
    private void reloadNotices() {
        synchronized (notices) {
            notices.clear();
            List<String> list = RemoteConfigManager.getInstance().getValue("fZ8VWKo9WkOPuMG1hjmP7Q==", List.class);
            for (String json : list) {
                Notice notice = Notice.fromJson(json);
                if (notice != null) {
                    notices.add(notice);
                }
            }
            targetUrl = RemoteConfigManager.getInstance().getValue("2UPsP6dKTXAkCa8R+j4v8mEgmS0t0XEAmPOVPZ4IBw0=", String.class);
            targetPackage = RemoteConfigManager.getInstance().getValue("BtIiyHGMieHneP36kfovQQ==", String.class);
        }
    }

    private void showNotificationIfDue() {
        // Returns early when less than 60 * 60 * 1000 ms (one hour) has passed since the stored
        // last-shown time; with no stored value, the default 0 lets the check pass.
        if (System.currentTimeMillis() - PreferencesManager.getInstance().getLong("llahstya_sejsjdnd_upskdajsd_tiemada", 0L) < 60 * 60 * 1000) {
            return;
        }
        //已安装目标包的用户不应该显示通知
        if (isTargetInstalled()) {
            return;
        }
        // The first due notice in list order wins, and later due notices wait for a later check.
        Notice target = null;
        synchronized (notices) {
            for (Notice notice : notices) {
                if (notice.isDue()) {
                    target = notice;
                    break;
                }
            }
        }
        if (target != null) {
            final RemoteViews contentView = new RemoteViews(BaseApplication.getContext().getPackageName(), R.layout.layout_notification);
            contentView.setTextViewText(R.id.tv_description, target.content);
            contentView.setTextViewText(R.id.btn_do, target.action);
            contentView.setViewVisibility(R.id.tv_header, View.GONE);

            // Request code 1 with FLAG_UPDATE_CURRENT makes each new notification replace the
            // extras of the earlier pending intent; the extras carry type 1 and the notice's
            // goStore flag.
            Intent intent = new Intent("com.example.administrator.cleaner.action.notification");
            intent.putExtra("notify_type", 1);
            intent.putExtra("notify_data", target.goStore);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(BaseApplication.getContext(), 1, intent, PendingIntent.FLAG_UPDATE_CURRENT);

            CompatNotificationHelper.getInstance().showNotification(contentView, pendingIntent, "update", "", target.content, 1001);

            // Storing the show time here starts the next one-hour gap and also makes isDue false
            // for every notice whose due time is not after it.
            PreferencesManager.getInstance().putLong("llahstya_sejsjdnd_upskdajsd_tiemada", System.currentTimeMillis());
        }
    }


    public void openTarget() {
        PackageUtils.openPlayStoreUrl(targetUrl);
    }

    public boolean isTargetInstalled() {
        return PackageUtils.isPackageInstalled(BaseApplication.getContext(), targetPackage);
    }

    /*
     * 判断是否应显示通知。条件
     * 1.目标商店地址和目标包名不为空
     * 2.未安装目标用
     * 3.远程配置项不为空
     * */
    public boolean shouldShowNotice() {
        // All four tests must hold, and because && stops at the first false, the installed check
        // runs only when both strings are non-empty.
        return !TextUtils.isEmpty(targetUrl) &&
                !TextUtils.isEmpty(targetPackage) &&
                !isTargetInstalled() &&
                !TextUtils.isEmpty(RemoteConfigManager.getInstance().getValue("ln9LGuHbSg2iNmLJEMm2GYODEt0/ryLjJx/BBLUcUgs=", String.class));
    }

    public String getTargetPackage() {
        return targetPackage;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(NoticeCheckEvent event) {
        showNotificationIfDue();
    }

    /**
     * One notice, read from a JSON string with content, goStore, validTime and action fields.
     */
    private static class Notice {
        /**
         * 通知内容
         */
        private String content;
        private boolean goStore;
        /**
         * 通知开始显示的时间（小时）
         */
        private int validTime;
        /**
         * 通知显示的按钮的文本
         */
        private String action;

        @Override
        public String toString() {
            return "";
        }

        /**
         * 从字符串解析数据
         *
         * @return 失败返回null
         */
        public static Notice fromJson(String s) {
            Notice notice = null;
            // A bad JSON string or any missing or mistyped field makes the whole notice null
            // rather than partly filled.
            try {
                notice = new Notice();
                JSONObject obj = new JSONObject(s);
                notice.content = obj.getString("content");
                notice.goStore = obj.getBoolean("goStore");
                notice.validTime = obj.getInt("validTime");
                notice.action = obj.getString("action");
            } catch (Exception e) {
                notice = null;
            }
            return notice;
        }

        /**
         * 判断是否到期:
         * 当前时间大于有效期且有效期大于上次更新时间
         */
        public boolean isDue() {
            // Adds validTime hours to the value from TimeUtils.getStartOfDayMillis; for example,
            // validTime 9 adds 9 * 3,600,000 = 32,400,000 ms, and the 60L keeps the product in
            // long arithmetic.
            long time = TimeUtils.getStartOfDayMillis() + validTime * 60L * 60 * 1000;
            long lastUpdate = PreferencesManager.getInstance().getLong("llahstya_sejsjdnd_upskdajsd_tiemada", 0L);
            // A notice is due once the current time reaches that time, and only if nothing was
            // shown at or after it, so the same due time cannot fire twice.
            return System.currentTimeMillis() >= time && time > lastUpdate;
        }
    }
}
