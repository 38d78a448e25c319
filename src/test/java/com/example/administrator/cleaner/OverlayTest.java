package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.time.Duration;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The app's clock is Robolectric's here, so that the show intervals can pass. */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = "com.example.administrator.cleaner")
public class OverlayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private final Map<Integer, RandomClassConfig> rules = new HashMap<>();

    /** The show rules that the app's host hands to CoreManager. */
    private class Rules implements FileInfoSource {
        public PlacementOptions getTarget() {
            return null;
        }

        public boolean isEnabled() {
            return false;
        }

        public long getOffset() {
            return 0;
        }

        public long getSize() {
            return 0;
        }

        public boolean isHidden() {
            return false;
        }

        public RandomClassConfig getItem(int type) {
            return rules.get(type);
        }

        public boolean isReady() {
            return true;
        }

        public boolean isValid() {
            return false;
        }

        public long getTimestamp() {
            return 0;
        }
    }

    private List<View> windows() {
        return ((ShadowWindowManagerImpl) Shadow.extract(app.getSystemService(WindowManager.class))).getViews();
    }

    private static void pass(Duration time) {
        shadowOf(Looper.getMainLooper()).idleFor(time);
    }

    private void showAndCloseOnBack(int type) {
        CoreManager.getInstance().requestAction(type, null);
        pass(Duration.ofMillis(100));
        assertEquals(1, windows().size());
        View overlay = windows().get(0);
        assertTrue(FloatingWindowView.visible.get());
        assertFalse(CoreManager.getInstance().isFeatureEnabled(type));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        overlay.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue(windows().isEmpty());
        assertFalse(FloatingWindowView.visible.get());
    }

    @Test
    public void overlaysShowWhileTheirGatesAllowAndCloseOnBack() {
        Calendar morning = Calendar.getInstance();
        morning.set(2026, Calendar.DECEMBER, 15, 9, 30, 0);
        SystemClock.setCurrentTimeMillis(morning.getTimeInMillis());
        CoreManager.getInstance().setSettings(new Rules());
        for (int type : new int[]{1, 2, 3, 4, 6}) {
            RandomClassConfig rule = CoreManager.getInstance().createRecord();
            assertFalse(CoreManager.getInstance().isFeatureEnabled(type));
            rule.enabled = true;
            rule.maxCount = 2;
            rule.intervalMinutes = 30;
            rules.put(type, rule);
            assertTrue("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            showAndCloseOnBack(type);
            // Within half a minute of any show, and within the type's interval, no show.
            pass(Duration.ofSeconds(31));
            assertFalse("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            pass(Duration.ofMinutes(30));
            assertTrue("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
            showAndCloseOnBack(type);
            // The second show spends the count.
            pass(Duration.ofMinutes(31));
            assertFalse("type " + type, CoreManager.getInstance().isFeatureEnabled(type));
        }
    }
}
