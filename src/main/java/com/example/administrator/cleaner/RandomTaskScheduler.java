/*
 * Preloads one ad with a remotely configured probability. After a delay, it either opens a
 * task-result screen carrying that ad or releases the ad. adId holds the handle from
 * AdLoaderFacade.loadAds, with -1 meaning none, and each scheduled run resets it to -1 whichever
 * branch ran. loadAd has to run before the delay ends for the scheduled run to find a ready ad.
 */
package com.example.administrator.cleaner;

import android.app.Activity;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.base.mk.activity.ShowshdnahAtyxs;
import com.example.administrator.cleaner.base.pojo.Task;
import com.memory.cleaner.master.R;

import java.util.Random;

public class RandomTaskScheduler {
    private static RandomTaskScheduler instance = null;
    private int adId = -1;

    private Task createRandomTask() {
        // Four bands over 0 to 99: 0-25 battery (26 values), 26-50 boost, 51-75 junk clean, and
        // 76-99 cooler (24 values).
        int randomValue = new Random().nextInt(100);

        Task task;
        if (randomValue <= 25) {
            task = new Task(R.drawable.icon_battery, BaseApplication.getInstance().getResources().getString(R.string.save_battery), BaseApplication.getInstance().getResources().getString(R.string.save_battery_completed), BaseApplication.getInstance().getResources().getString(R.string.task_finish_des));
        } else if (randomValue <= 50) {
            task = new Task(R.drawable.ic_boost, BaseApplication.getInstance().getResources().getString(R.string.boost), BaseApplication.getInstance().getResources().getString(R.string.boost_finish), BaseApplication.getInstance().getResources().getString(R.string.task_finish_des));
        } else if (randomValue <= 75) {
            task = new Task(R.drawable.boost_finished_check, ResourceUtils.getString(R.string.junk_clean), ResourceUtils.getString(R.string.cleaned), BaseApplication.getInstance().getResources().getString(R.string.task_finish_des));
        } else {
            task = new Task(R.drawable.icon_temp, ResourceUtils.getString(R.string.cooler), ResourceUtils.getString(R.string.cooler_finished), ResourceUtils.getString(R.string.task_finish_des));
        }

        return task;
    }

    public static RandomTaskScheduler getInstance() {
        if (instance == null) {
            synchronized (RandomTaskScheduler.class) {
                if (instance == null) {
                    instance = new RandomTaskScheduler();
                }
            }
        }
        return instance;
    }

    public void loadAd(Activity activity) {
        // No new load starts while the current one is ready.
        if (AdLoaderFacade.isReady(adId)) {
            return;
        }

        // Loads when a random 0 to 99 is below the configured percentage; a configured 30 loads on
        // about 30 of every 100 calls.
        boolean shouldLoad = new Random().nextInt(100) < RemoteConfigManager.getInstance().getValue("QjLMhBd/JP7ozdeKnLgd2Q==", Integer.class);
        if (shouldLoad) {
            adId = AdLoaderFacade.loadAds(activity, StringCipher.decrypt("N_POWER"), AdRequestFactory.create("SlM9l9t/1dA7Tz72MEWLyrP8XliB7M+ZgU6uFH5sF40=", false), null);
        }
    }

    public void scheduleTask(long delay) {
        ThreadUtil.postToMainDelayed(delay, new Runnable() {
            @Override
            public void run() {
                // Readiness is checked when the delayed run fires; the task carries the placement
                // and ad id so the opened screen can show that ad.
                if (AdLoaderFacade.isReady(adId)) {
                    Task task = createRandomTask();
                    task.setPlacementId(StringCipher.decrypt("N_POWER"));
                    task.setAdRequestId(adId);
                    ShowshdnahAtyxs.start(BaseApplication.getInstance(), task);
                } else {
                    AdLoaderFacade.release(adId);
                }

                // Cleared on both branches, so the next loadAd call starts fresh.
                adId = -1;
            }
        });
    }
}
