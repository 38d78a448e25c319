/*
 * Tests that the splash in stick mode opens the charging screen named in its extras, and that this
 * screen shows the battery level and temperature. A battery broadcast is sent first, and
 * BatteryMonitor is polled until it reports level 80, so the figures are in place before the
 * screens are built.
 */
package com.example.administrator.cleaner.base.mk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.cleaner.BatteryMonitor;
import com.example.administrator.cleaner.activity.SplashActivity;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChargingScreenTest {
    @Test
    public void stickModeOpensTheChargingScreenWithTheBatteryFigures() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Level 80 of scale 100 gives 80%. Temperature is in tenths of a degree Celsius, so 300 is
        // 30.0 °C, which shows as 86 ℉ (30 × 9/5 + 32).
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 80).putExtra("scale", 100)
                .putExtra("temperature", 300).putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
        // Up to 100 rounds of a looper idle plus 20 ms of real sleep, about two seconds in all.
        for (int i = 0; i < 100 && BatteryMonitor.getInstance(app).getLevel() != 80; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }

        // The stick extras choose the screen to open instead of the usual home route.
        Intent stick = new Intent(app, SplashActivity.class).putExtra("stick_mode", true)
                .putExtra("stick_class", Mnayusjnada.class.getName()).putExtra("stick_type", 2);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, stick).setup().get();
        // 600 ms of fake time, within which the hand-off must happen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        assertTrue(splash.isFinishing());
        Intent opened = shadowOf(splash).getNextStartedActivity();
        assertEquals(Mnayusjnada.class.getName(), opened.getComponent().getClassName());

        Mnayusjnada screen = Robolectric.buildActivity(Mnayusjnada.class, opened).setup().get();
        assertEquals("80%", ((TextView) screen.findViewById(R.id.tv_b_l)).getText().toString());
        assertEquals("86 ℉", ((TextView) screen.findViewById(R.id.tv_tem)).getText().toString());
    }
}
