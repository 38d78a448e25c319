/*
 * Drives the charging flow with real battery broadcasts. With the served rule disabled, plugging
 * in shows no overlay. With the rule enabled and an ad configured, the charging overlay appears
 * after 31 seconds but not after 30, and unplugging starts the result page activity. plug blocks
 * until BatteryMonitor reports the new charging state.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;

import com.example.administrator.cleaner.activity.SplashActivity;
import com.example.administrator.cleaner.base.mk.activity.ShowshdnahAtyxs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class ChargerTest {
    /**
     * A rule template whose enabled value is filled in by String.format; maxCount and
     * intervalMinutes stay fixed.
     */
    private static final String RULE = "\"screen_rule_2\": {\"enabled\": %s, \"maxCount\": 2, \"intervalMinutes\": 30}";
    /**
     * Added to the served config only in the enabled case, giving the charging screen a google_i
     * network with its own unit.
     */
    private static final String POWER_AD = "\"QjLMhBd/JP7ozdeKnLgd2Q==\": 100,"
            + " \"SlM9l9t/1dA7Tz72MEWLyrP8XliB7M+ZgU6uFH5sF40=\": [\"google_i\"],"
            + " \"SlM9l9t/1dA7Tz72MEWLyrP8XliB7M+ZgU6uFH5sF40=/google_i\": \"power-unit\"";
    private final Application app = RuntimeEnvironment.getApplication();

    private void plug(int plugged) throws InterruptedException {
        app.sendBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 50)
                .putExtra(BatteryManager.EXTRA_PLUGGED, plugged));
        // Polls up to 100 times, 20 ms apart (about two seconds), draining the looper each round
        // until isCharging matches the plug state; it goes on even if it never matches.
        for (int i = 0; i < 100 && BatteryMonitor.getInstance(app).isCharging() != (plugged != 0); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // One last drain, so work queued by the state change runs before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theChargerShowsTheChargingScreenUnderItsServedRuleAndThePowerPageWhenPulledOut() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        TestApp.serveConfig("{" + String.format(RULE, false) + "}", "screen_rule_2");
        plug(BatteryManager.BATTERY_PLUGGED_AC);
        // 31 seconds is longer than the delay after which the enabled case shows its overlay, so
        // an empty list here means the disabled rule stopped it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(31));
        assertTrue(TestApp.overlayWindows().isEmpty());
        plug(0);

        TestApp.serveConfig("{" + String.format(RULE, true) + ", " + POWER_AD + "}", "QjLMhBd/JP7ozdeKnLgd2Q==");
        plug(BatteryManager.BATTERY_PLUGGED_USB);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertTrue(TestApp.overlayWindows().isEmpty());
        // 30 seconds left no overlay and one second more shows exactly one, so it appears just
        // after the 30-second mark.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(1, TestApp.overlayWindows().size());
        assertTrue(TestApp.overlayWindows().get(0) instanceof BatteryChargingView);

        plug(0);
        Intent started;
        // Skips other started activities until it reaches the result page; the loop body is empty
        // because the condition does all the work, and it stops with null if the page never
        // started.
        while ((started = shadowOf(app).getNextStartedActivity()) != null
                && !ShowshdnahAtyxs.class.getName().equals(started.getComponent().getClassName())) {
        }
        assertEquals(ShowshdnahAtyxs.class.getName(), started.getComponent().getClassName());
    }
}
