/*
 * Every power-profile getter goes through call, which builds a new PowerProfile by reflection,
 * looks the method up by name and parameter types and turns its Number result into a double. The
 * other getters read system settings, system services, the runtime or sysfs directly.
 */
package com.example.administrator.cleaner;

import android.content.Context;
import android.location.LocationManager;
import android.net.wifi.WifiManager;
import android.provider.Settings;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.IOException;
import java.lang.reflect.Method;

/**
 * Power figures of this device: the platform power profile (read by reflection, 0 when it
 * cannot be read), screen brightness, Wi-Fi, GPS and CPU state.
 */
public class PowerUtil {
    private static Object powerProfile(Context context) throws ReflectiveOperationException {
        // Loaded by name at run time, since the class is internal to the platform; its constructor
        // takes a Context.
        return Class.forName("com.android.internal.os.PowerProfile").getConstructor(Context.class).newInstance(context);
    }

    private static double call(Context context, String method, Class<?>[] types, Object... args) {
        try {
            Object profile = powerProfile(context);
            Method reflected = profile.getClass().getMethod(method, types);
            return ((Number) reflected.invoke(profile, args)).doubleValue();
        } catch (ReflectiveOperationException | RuntimeException e) {
            return 0;
        }
    }

    public static double getPowerValue(Context context, String key) {
        return call(context, "getAveragePower", new Class[]{String.class}, key);
    }

    public static double getPowerValue(Context context, String key, int level) {
        return call(context, "getAveragePower", new Class[]{String.class, int.class}, key, level);
    }

    public static int getCpuSpeedCount(Context context) {
        // Asks about cluster 0 only, and the cast truncates, so 8.0 becomes 8.
        return (int) call(context, "getNumSpeedStepsInCpuCluster", new Class[]{int.class}, 0);
    }

    /**
     * Battery capacity in mAh.
     */
    public static double getBatteryCapacity(Context context) {
        return call(context, "getBatteryCapacity", new Class[0]);
    }

    public static int getScreenBrightness(Context context) {
        // Gives 0 when the setting is absent.
        return Settings.System.getInt(context.getContentResolver(), Settings.System.SCREEN_BRIGHTNESS, 0);
    }

    public static int getWifiState(Context context) {
        WifiManager wifi = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // One of WifiManager's WIFI_STATE_ constants, with UNKNOWN when the service is missing.
        return wifi == null ? WifiManager.WIFI_STATE_UNKNOWN : wifi.getWifiState();
    }

    public static boolean isGpsEnabled(Context context) {
        LocationManager location = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        return location != null && location.isProviderEnabled(LocationManager.GPS_PROVIDER);
    }

    public static int getCpuCoreCount(Context context) {
        return Runtime.getRuntime().availableProcessors();
    }

    /**
     * The current speed of the first CPU in MHz, 0 when it cannot be read.
     */
    public static double getCurrentCpuSpeed() {
        try (BufferedReader reader = new BufferedReader(new FileReader("/sys/devices/system/cpu/cpu0/cpufreq/scaling_cur_freq"))) {
            // The file holds kHz, so 1804800 becomes 1804.8 MHz. On an empty file readLine returns
            // null, and the NullPointerException that follows is caught and gives 0.
            return Long.parseLong(reader.readLine().trim()) / 1000.0;
        } catch (IOException | RuntimeException e) {
            return 0;
        }
    }
}
