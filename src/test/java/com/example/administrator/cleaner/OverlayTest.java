/*
 * Checks the show gates of five overlay types, one after another, against served rules that allow
 * two shows at least 30 minutes apart. For each type the test serves the growing rules object,
 * shows the overlay through CoreManager and closes it with the back key. It then moves
 * Robolectric's clock to see the gate close after a show, reopen after the interval and stay
 * closed once the count is spent. CoreManager and FloatingWindowView.visible are shared across
 * iterations, so each type's rule is added to those of the earlier types rather than replacing
 * them.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.Calendar;

/**
 * The show rules are served by the configuration server stand-in. The app's clock is
 * Robolectric's here, so that the show intervals can pass.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.administrator.cleaner")
public class OverlayTest {
    /**
     * Each entry starts with a comma and a space, and substring(2) drops that leading pair. After
     * type 1 the builder holds ", \"screen_rule_1\": {...}", and the object becomes
     * {"screen_rule_1": {...}}.
     */
    private final StringBuilder rules = new StringBuilder();

    /**
     * Advances the main looper's clock by the given time and runs every task that falls due; this
     * is how the intervals elapse.
     */
    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private void showAndCloseOnBack(int type) {
        CoreManager.getInstance().requestAction(type, null);
        // The 100 ms pass lets the posted show run and add its window.
        pass(Duration.ofMillis(100));
        assertEquals(1, TestApp.overlayWindows().size());
        View overlay = TestApp.overlayWindows().get(0);
        assertTrue(FloatingWindowView.visible.get());
        // The gate closes as soon as the overlay shows, before any time has passed.
        assertFalse(CoreManager.getInstance().isFeatureEnabled(type));
        // The overlay closes on the back key's down and up pair; after that, both its window and
        // the shared visible flag must be gone.
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(TestApp.overlayWindows().isEmpty());
        assertFalse(FloatingWindowView.visible.get());
    }

    @Test
    public void overlaysShowWhileTheirGatesAllowAndCloseOnBack() throws Exception {
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.DECEMBER, 15, 9, 30, 0);
        // The clock starts at 9:30. Each type then advances about 61.5 minutes (31 s + 30 min + 31
        // min, plus the short show passes), roughly five hours over all five types, so every show
        // stays on the same day.
        SystemClock.setCurrentTimeMillis(morning.getTimeInMillis());
        for (int type : new int[]{1, 2, 3, 4, 6}) {
            // Before its rule is served, a type's gate is closed.
            assertFalse(CoreManager.getInstance().isFeatureEnabled(type));
            rules.append(", \"screen_rule_").append(type).append("\": {\"enabled\": true, \"maxCount\": 2, \"intervalMinutes\": 30}");
            TestApp.serveConfig("{" + rules.substring(2) + "}", "screen_rule_" + type);
            assertTrue("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            showAndCloseOnBack(type);
            // Within half a minute of any show, and within the type's interval, no show.
            pass(Duration.ofSeconds(31));
            assertFalse("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            // Together with the 31 s above, more than 30 minutes have now passed since the show,
            // so the interval is over and the gate reopens.
            pass(Duration.ofMinutes(30));
            assertTrue("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            showAndCloseOnBack(type);
            // The second show spends the count.
            pass(Duration.ofMinutes(31));
            // The interval has passed again, so the closed gate can only come from the maxCount of
            // 2 being used up.
            assertFalse("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
        }
    }
}
