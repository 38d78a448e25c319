/*
 * Runs the app under PlayStoreHostApp, whose referrer service answers with the partner referrer
 * that the class setup puts in a system property. Checks that start-up reports that referrer to
 * the configuration server exactly once and stores its source and medium as the channel and
 * sub-channel.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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
public class ReferrerTest {
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws IOException {
        server = TestApp.startServer(Paths.get("stubs/configserver/settings.json"));
        // This must be set in @BeforeClass, before Robolectric creates the application, because
        // PlayStoreHostApp reads it in onCreate.
        System.setProperty("app.referrer", "utm_source=partner&utm_medium=banner");
    }

    @Test
    public void theStartReportsTheStoresReferrerAndKeepsTheChannelAnswered() throws Exception {
        // Waits, for at most a minute of app time, until the start has recorded the user path.
        TestDevice.idleUntil(() -> PreferencesManager.getInstance().getBoolean("has_record_user_path", false));
        assertEquals(1, server.channelReports.size());
        assertTrue(server.channelReports.get(0), server.channelReports.get(0).contains("\"referrer\":\"utm_source=partner&utm_medium=banner\""));
        assertEquals("partner", PreferencesManager.getInstance().getString("channelName", ""));
        assertEquals("banner", PreferencesManager.getInstance().getString("subCh", ""));
    }
}
