/*
 * Checks the battery screen. One installed user app appears in its running-apps list and count. A
 * battery-changed broadcast drives the level gauge and the remaining-capacity text. The save
 * button kills the listed app in the background and opens the finished page with the saving
 * message. After each step, the local idle loop advances background threads and main-looper tasks
 * together.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.administrator.cleaner.BatteryLevel;
import com.example.administrator.cleaner.TestDevice;
import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class BatteryTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Ten rounds of a 50 ms real sleep and 100 ms of looper time: about half a second of real time
     * for background threads and one second on the app's clock.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    @Test
    public void listsRunningAppsShowsTheBatteryAndSavingStopsTheSelectedApps() throws Exception {
        // This is the only user app installed, so the list has exactly one row.
        TestDevice.install("com.user.game", "Game");

        BatteryActivity battery = Robolectric.buildActivity(BatteryActivity.class).setup().get();
        idle();
        ListView apps = battery.findViewById(R.id.lv_battery);
        assertEquals(1, apps.getAdapter().getCount());
        assertEquals(app.getString(R.string.battery_app_count, 1),
                ((TextView) battery.findViewById(R.id.tv_app_count)).getText().toString());

        // EXTRA_TEMPERATURE is in tenths of a degree Celsius, so 305 means 30.5 °C; the gauge must
        // then read the level of 40.
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, 40).putExtra(BatteryManager.EXTRA_TEMPERATURE, 305));
        idle();
        assertEquals(40, (int) battery.progressView.getProgress());
        // The expected text is built with the same BatteryLevel call the screen uses, so this
        // checks the formatting; the next assertion guards against that value being 0.
        assertEquals(app.getString(R.string.battery_capacity_left, BatteryLevel.getRemainingCapacity(app)),
                battery.tvLeftCa.getText().toString());
        assertNotEquals(0, BatteryLevel.getRemainingCapacity(app));

        battery.findViewById(R.id.btn_save).performClick();
        idle();
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);
        // Robolectric's ActivityManager shadow records the package last passed to
        // killBackgroundProcesses, which must be the listed app.
        assertEquals("com.user.game", shadowOf(activityManager).getBackgroundPackage());
        Intent result = shadowOf(battery).getNextStartedActivity();
        // The finished page is built from the recorded intent so that its description can be
        // checked.
        TaskFinishedActivity page = Robolectric.buildActivity(TaskFinishedActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.save_battery_completed),
                ((TextView) page.findViewById(R.id.tv_finished_result_description)).getText().toString());
    }
}
