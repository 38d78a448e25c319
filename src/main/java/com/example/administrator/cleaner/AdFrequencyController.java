/*
 * Decides whether each of the numbered ad types 1, 2, 3, 5 and 6 may be shown now. Each
 * canShowAdTypeN returns false at the first check that fails. Each reads its own CoreManager
 * record (enabled, hours, maxCount, intervalMinutes) and first runs the shared
 * passesFrequencyLimit gate. It then checks a per-type on/off preference and a per-type
 * shown-count cap, then any timing rule of its own. Every count and timestamp is read from
 * PrefsHelper and none is written here. One shared instance comes from getInstance.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import com.example.administrator.cleaner.base.mk.activity.BaseAdActivity;

import java.util.Calendar;

public class AdFrequencyController {
    /**
     * Set by the first getInstance call and returned by every later one.
     */
    private static AdFrequencyController instance;
    /**
     * Read only by canShowAdType2, for its charge-time check.
     */
    private final BatteryMonitor batteryMonitor;


    private Context context;


    public AdFrequencyController(Context context) {
        this.context = context;
        batteryMonitor = BatteryMonitor.getInstance(context);

        // The returned object is discarded; only the call itself is made here.
        BatteryLevel.getInstance();
    }

    public static AdFrequencyController getInstance() {
        // The first call builds the controller with whatever context CoreManager holds at that
        // moment, and later calls reuse it.
        if (instance == null) {
            synchronized (AdFrequencyController.class) {
                instance = new AdFrequencyController(CoreManager.getInstance().getContext());
            }
        }
        return instance;
    }

    public boolean canShowAdType2() {
        if (!passesFrequencyLimit(CoreManager.getInstance().getRecord(2).enabled, CoreManager.getInstance().getRecord(2).hours, 2)) {
            return false;
        }

        // The default of true means a switch that was never stored does not block the ad.
        if (!PrefsHelper.getBoolean(context, "asfSDFafsda1321111", true)) {
            return false;
        }


        int currentCount = PrefsHelper.getInt(context, "adff", 0);
        int maxCount = CoreManager.getInstance().getRecord(2).maxCount;
        // A maxCount of -1 means no cap; with maxCount 3, a stored count of 3 already returns
        // false.
        if (maxCount != -1 && currentCount >= maxCount) {
            return false;
        }

        // Type 2 also needs getChargeTime to report at least 30 * 1000, in whatever units
        // BatteryMonitor uses.
        if (this.batteryMonitor.getChargeTime() < 30 * 1000) {
            return false;
        }
        int interval = CoreManager.getInstance().getRecord(2).intervalMinutes;
        long lastShownTime = PrefsHelper.getLong(context, "SDFaagbnmu7fa", 0L);


        // Minutes become milliseconds through long arithmetic, so a large interval cannot overflow
        // int: 20 minutes gives 1 200 000 ms. A missing timestamp defaults to 0, so a type never
        // shown passes.
        return (System.currentTimeMillis() - lastShownTime) >= (interval * 60000L);
    }

    /**
     * Type 5 has no interval or clock rule: it returns true once the gate, the switch and the cap
     * pass.
     */
    public boolean canShowAdType5() {
        if (!passesFrequencyLimit(CoreManager.getInstance().getRecord(5).enabled,
                CoreManager.getInstance().getRecord(5).hours,
                5)) {
            return false;
        }


        if (!PrefsHelper.getBoolean(context, "asdf", true)) {
            return false;
        }


        int currentCount = PrefsHelper.getInt(context, "asdfv", 0);
        int maxCount = CoreManager.getInstance().getRecord(5).maxCount;
        if (maxCount != -1 && currentCount >= maxCount) {
            return false;
        }


        return true;
    }


    /**
     * Shared gate for every ad type. It rejects when the type is disabled, while
     * FloatingWindowView is visible, or while BaseAdActivity is running. It also rejects before
     * the required hours have elapsed, or within 30 seconds of either of two stored timestamps.
     */
    public boolean passesFrequencyLimit(boolean enabled, int hours, int pos) {
        if (!enabled) {
            return false;
        }
        if (FloatingWindowView.visible.get()) {
            return false;
        }
        if (BaseAdActivity.isRunning()) {
            return false;
        }

        long currentTime = IntervalChecker.getElapsedTime(context);
        // Hours become milliseconds, so 2 hours needs an elapsed value of at least 7 200 000; 0
        // hours needs none.
        long requiredTime = hours * 3600000L;

        if (currentTime < requiredTime) {
            return false;
        }

        long lastInteractionTime = PrefsHelper.getLong(context, "aasdf2fdad5s34f", 0L);
        // A default of 0 for a missing timestamp makes this 30-second quiet period pass.
        if ((System.currentTimeMillis() - lastInteractionTime) < (30 * 1000L)) {
            return false;
        }

        long lastEventTime = PrefsHelper.getLong(context, "khkhDSDFhkh23423FGs", 0L);

        // The same 30-second rule applies to a second stored timestamp.
        return (System.currentTimeMillis() - lastEventTime) >= (30 * 1000L);

    }

    public boolean canShowAdType6() {
        if (!passesFrequencyLimit(CoreManager.getInstance().getRecord(6).enabled, CoreManager.getInstance().getRecord(6).hours, 6)) {
            return false;
        }

        if (!PrefsHelper.getBoolean(context, "SDFfs345555", true)) {
            return false;
        }


        int currentCount = PrefsHelper.getInt(context, "adasdsGFasdaSDF", 0);
        int maxCount = CoreManager.getInstance().getRecord(6).maxCount;
        if (maxCount != -1 && currentCount >= maxCount) {
            return false;
        }

        Calendar calendar = Calendar.getInstance();
        int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
        // HOUR_OF_DAY runs 0 to 23 in local time, so this blocks from 00:00 until 08:59, and 09:00
        // is the first allowed hour.
        if (currentHour <= 8) {
            return false;
        }

        long lastShownTime = PrefsHelper.getLong(context, "ASDFaaasg5gdfdf", 0L);
        int interval = CoreManager.getInstance().getRecord(6).intervalMinutes;

        return (System.currentTimeMillis() - lastShownTime) >= (interval * 60000L);
    }

    public boolean canShowAdType3() {
        if (!passesFrequencyLimit(CoreManager.getInstance().getRecord(3).enabled, CoreManager.getInstance().getRecord(3).hours, 3)) {
            return false;
        }

        if (!PrefsHelper.getBoolean(context, "asdfsfvfgdf234", true)) {
            return false;
        }

        int currentCount = PrefsHelper.getInt(context, "asdfd8a2jjadGGGG", 0);
        int maxCount = CoreManager.getInstance().getRecord(3).maxCount;
        if (maxCount != -1 && currentCount >= maxCount) {
            return false;
        }

        int interval = CoreManager.getInstance().getRecord(3).intervalMinutes;
        long lastShownTime = PrefsHelper.getLong(context, "sf5hmjkasdf234SfsDF", 0L);

        return (System.currentTimeMillis() - lastShownTime) >= (interval * 60000L);
    }


    public boolean canShowAdType1() {
        if (!passesFrequencyLimit(CoreManager.getInstance().getRecord(1).enabled, CoreManager.getInstance().getRecord(1).hours, 1)) {
            return false;
        }


        if (!PrefsHelper.getBoolean(context, "asddsfsf1111", true)) {
            return false;
        }
        int currentCount = PrefsHelper.getInt(context, "aafASd23ddsDFF", 0);
        int maxCount = CoreManager.getInstance().getRecord(1).maxCount;
        if (maxCount != -1 && currentCount >= maxCount) {
            return false;
        }

        int interval = CoreManager.getInstance().getRecord(1).intervalMinutes;
        long lastShownTime = PrefsHelper.getLong(context, "Lfs7JL24r334234f", 0L);

        return (System.currentTimeMillis() - lastShownTime) >= (interval * 60000L);
    }


}
