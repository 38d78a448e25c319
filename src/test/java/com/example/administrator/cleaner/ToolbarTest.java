/*
 * Checks the toolbar's remote switch end to end. Serving the flag as true makes the app start
 * ForegroundToolbarService, whose foreground notification holds four buttons that each open one
 * screen. Serving the flag as false makes the next start command leave the foreground and stop the
 * service. Robolectric only records service starts, so the test takes the last recorded start and
 * drives the service by hand with that intent.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.example.administrator.cleaner.activity.BatteryActivity;
import com.example.administrator.cleaner.activity.BoostActivity;
import com.example.administrator.cleaner.activity.CleanActivity;
import com.example.administrator.cleaner.activity.CoolerActivity;
import com.example.administrator.cleaner.toolbar.ForegroundToolbarService;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowService;

@RunWith(RobolectricTestRunner.class)
public class ToolbarTest {
    /**
     * The same configuration key that RemoteConfigTest serves as FLAG.
     */
    private static final String TOOLBAR_FLAG = "UeII4hX4wnsCUMm2f15wrw==";

    @Test
    public void flagStartsToolbarWhoseButtonsOpenScreensAndStopsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        TestApp.serveConfig("{\"" + TOOLBAR_FLAG + "\": \"true\"}", TOOLBAR_FLAG);
        TestApp.idle();
        // Several services may have been started; the loop keeps the last one, which must be the
        // toolbar service.
        Intent started = shadowOf(app).getNextStartedService();
        while (shadowOf(app).peekNextStartedService() != null) {
            started = shadowOf(app).getNextStartedService();
        }
        assertEquals(ForegroundToolbarService.class.getName(), started.getComponent().getClassName());

        ForegroundToolbarService service = Robolectric.buildService(ForegroundToolbarService.class, started)
                .create().startCommand(0, 1).get();
        ShadowService shadow = shadowOf(service);
        Notification notification = shadow.getLastForegroundNotification();
        assertNotNull(notification);
        // RemoteViews.apply inflates the notification's layout into real views, so its buttons can
        // be clicked.
        View bar = notification.contentView.apply(app, new FrameLayout(app));
        int[] buttons = {R.id.layout_1, R.id.layout_2, R.id.layout_3, R.id.layout_4};
        Class<?>[] screens = {CleanActivity.class, BoostActivity.class, BatteryActivity.class, CoolerActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            // Each click must start exactly one activity, the screen at the same index, and
            // nothing else.
            bar.findViewById(buttons[i]).performClick();
            TestApp.idle();
            Intent opened = shadowOf(app).getNextStartedActivity();
            assertEquals(screens[i].getName(), opened.getComponent().getClassName());
            assertEquals(null, shadowOf(app).getNextStartedActivity());
        }

        // serveConfig returns at once here because the key already exists, so the loop below waits
        // up to ten seconds for the switch itself to turn off.
        TestApp.serveConfig("{\"" + TOOLBAR_FLAG + "\": \"false\"}", TOOLBAR_FLAG);
        for (int i = 0; i < 100 && ForegroundToolbarService.isToolbarEnabled(); i++) {
            Thread.sleep(100);
        }
        // onStartCommand is called directly on the same instance; with the switch now off, it must
        // leave the foreground and stop the service.
        service.onStartCommand(started, 0, 2);
        assertTrue(shadow.isForegroundStopped());
        assertTrue(shadow.isStoppedBySelf());
    }
}
