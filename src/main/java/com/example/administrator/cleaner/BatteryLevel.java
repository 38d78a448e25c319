/*
 * Lazily created singleton that listens on EventBus for BatteryEvent, such as those
 * BatteryChangeTask posts, and keeps the latest percentage and the capacity it implies. The total
 * capacity is read once, when the instance is built.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class BatteryLevel
{
    private  int level;
    private double remainingCapacity;
    private static double capacity;
    /**
     * Stays 50 until the first BatteryEvent arrives.
     */
    private int threshold = 50;

    public int getThreshold() {
        return threshold;
    }

    private static BatteryLevel instance;

    private BatteryLevel(Context context){
        capacity = PowerUtil.getBatteryCapacity(context);
        EventBus.getDefault().register(this);
    }

    public static BatteryLevel getInstance() {
        if (instance == null) {
            synchronized (BatteryLevel.class) {
                if (instance == null) {
                    // Uses CoreManager's context, so CoreManager must already hold one before the
                    // first call.
                    instance = new BatteryLevel(CoreManager.getInstance().getContext());
                }
            }
        }

        return instance;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(BatteryEvent event) {

        level = event.getPercent();
        // Example: level 40 and capacity 3000 give 1200.0.
        remainingCapacity = level * capacity/100;
        threshold = event.threshold;


    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        EventBus bus = EventBus.getDefault();
        if (!bus.isRegistered(this)) {
            bus.unregister(this);
        }
    }

    /**
     * The cast truncates toward zero, so 1200.9 gives 1200; before any event it returns 0.
     */
    public static int getRemainingCapacity(Context context){
        return (int)getInstance().remainingCapacity;
    }
}
