/*
 * Runs the app under PlayStoreHostApp with an empty install referrer, and checks that nothing is
 * stored under "referrer" and that no channel report reaches the stub config server.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.IOException;
import java.nio.file.Paths;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
@Config(application = PlayStoreHostApp.class)
public class EmptyReferrerTest {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        // Started once for the class, before Robolectric creates the application for the test, so
        // the server is already up when the app starts.
        server = TestApp.startServer(Paths.get("stubs/configserver/settings.json"));
        // Set in the same class setup, so the referrer is already empty when the test application
        // is created.
        System.setProperty("app.referrer", "");
    }

    @Test
    public void anEmptyReferrerIsNeitherKeptNorReported() throws Exception {
        shadowOf(Looper.getMainLooper()).idle();
        // Gives background work half a second after the looper drains, since a report would arrive
        // asynchronously.
        Thread.sleep(500);
        assertFalse(PreferencesManager.getInstance().contains("referrer"));
        assertTrue(server.channelReports.isEmpty());
    }
}
