/*
 * Singleton holding battery state; its constructor registers a BatteryReceiver whose tasks write
 * the package-private fields that the getters read. Because battery-changed is a sticky broadcast,
 * registering delivers the current state right away.
 */
package com.example.administrator.cleaner;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.SystemClock;

/**
 * 电池变化检测类
 */
@SuppressLint("NewApi")
public class BatteryMonitor
{
    boolean charging = false; // 是否正在充电
    int level; // 电池百分比
    float temperature; // 电池当前温度
    public boolean isCharging()
    {
        return charging;
    }

    public int getLevel()
    {
        return level;
    }

    public float getTemperature()
    {
        return temperature;
    }

    int savedCharging; // 上次保存的充电状态
    int chargeLevel; // 充电时电池百分比
    /**
     * Elapsed-realtime milliseconds of the first plug-in seen; zero until then.
     */
    long chargeStartTime;
    private final BroadcastReceiver receiver = new BatteryReceiver(this); // 监听广播
    private static volatile BatteryMonitor instance; // 唯一实例
    Context context;

    public static BatteryMonitor getInstance(Context context)
    {
        if (instance == null)
        {
            synchronized (BatteryMonitor.class) {
                if (instance == null) {
                    instance = new BatteryMonitor();
                }
            }
        }
        return instance;
    }

    /**
     * Each construction registers another receiver, so go through getInstance; it reads
     * CoreManager's context, which must already be set.
     */
    public BatteryMonitor()
    {
        context = CoreManager.getInstance().getContext();
        IntentFilter batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);
        batteryFilter.addAction(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);
        context.registerReceiver(receiver, batteryFilter);
    }
    public long getChargeTime(){
        // Example: start 5000 and now 65000 give 60000 ms; before any charge this is the whole
        // time since boot.
        return SystemClock.elapsedRealtime() - chargeStartTime;
    }
}
