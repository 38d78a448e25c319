/*
 * Checks the notice flow. The served configuration carries a list of notice JSON strings, a target
 * URL and a target package under the keys held in the constants. Starting ForegroundToolbarService
 * posts the notice as notification 1001. A second start moments later posts nothing. Sending the
 * first notice's content intent opens the configured URL with ACTION_VIEW.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import com.example.administrator.cleaner.toolbar.ForegroundToolbarService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class NoticeTest {
    /**
     * These keys are used exactly as written; the values below are served under them.
     */
    private static final String NOTICES = "fZ8VWKo9WkOPuMG1hjmP7Q==";
    private static final String TARGET_URL = "2UPsP6dKTXAkCa8R+j4v8mEgmS0t0XEAmPOVPZ4IBw0=";
    private static final String TARGET_PACKAGE = "BtIiyHGMieHneP36kfovQQ==";

    @Test
    public void noticeShownAtMostHourlyAndItsTapOpensTheTarget() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The list holds one valid notice and one entry that is not JSON. Because the valid
        // notice's text is shown, a bad entry does not stop the list from being read. The awaited
        // key is the target package.
        TestApp.serveConfig("{\"" + NOTICES + "\": [\"{\\\"content\\\": \\\"Try our new app\\\", \\\"goStore\\\": true,"
                + " \\\"validTime\\\": 0, \\\"action\\\": \\\"Get\\\"}\", \"not json\"],"
                + " \"" + TARGET_URL + "\": \"market://details?id=com.example.target\","
                + " \"" + TARGET_PACKAGE + "\": \"com.example.target\"}", TARGET_PACKAGE);
        // The configuration's change reaches the notices a moment later.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        NotificationManager manager = app.getSystemService(NotificationManager.class);

        // Each start of the service checks for a due notice.
        ServiceController<ForegroundToolbarService> service = Robolectric.buildService(ForegroundToolbarService.class).create();
        service.startCommand(0, 1);
        // 1001 is the id that the posted notice is looked up by.
        Notification notice = shadowOf(manager).getNotification(1001);
        assertEquals("Try our new app", notice.extras.getString(Notification.EXTRA_TEXT));

        // The manager is cleared first, so the empty list below can only come from the second
        // start posting nothing.
        manager.cancelAll();
        service.startCommand(0, 2);
        assertTrue(shadowOf(manager).getAllNotifications().isEmpty());

        // The notice object was kept from before cancelAll, so its PendingIntent can still be
        // sent.
        notice.contentIntent.send();
        // The main looper is run so the tap's target can handle it and start the view activity.
        TestApp.idle();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, opened.getAction());
        assertEquals("market://details?id=com.example.target", opened.getDataString());
    }
}
