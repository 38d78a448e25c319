/*
 * Checks RemoteConfigManager against a local server fed by a temporary settings file. It covers
 * the start-up fetch, typed reads with defaults, the refresh throttle, the forced reload and
 * keeping values after a failed fetch. The steps share the file, the server and the manager's
 * state, so their order matters: each later step rewrites the file or stops the server and expects
 * earlier values to persist or change.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.greenrobot.eventbus.EventBus;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;

import configserver.ConfigServer;

@RunWith(RobolectricTestRunner.class)
public class RemoteConfigTest {
    /**
     * These keys are used exactly as written. The flag is served as the string "true" yet read as
     * a Boolean.
     */
    private static final String FLAG = "UeII4hX4wnsCUMm2f15wrw==";
    private static final String PERCENT = "QjLMhBd/JP7ozdeKnLgd2Q==";
    private static Path settings;
    private static ConfigServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        settings = Files.createTempFile("settings", ".json");
        write("{\"" + FLAG + "\": \"true\", \"" + PERCENT + "\": 35, \"list\": [\"a\", \"b\"]}");
        // startServer also sets the cleaner.server property, which must exist before the
        // application starts for the start-up fetch to reach this server.
        server = TestApp.startServer(settings);
    }

    @AfterClass
    public static void stopServer() {
        server.stop();
        // Clears the pointer so later test classes do not reach the stopped server.
        System.clearProperty("cleaner.server");
    }

    private static void write(String json) throws Exception {
        Files.write(settings, json.getBytes(StandardCharsets.UTF_8));
    }

    private static RemoteConfigManager config() {
        return RemoteConfigManager.getInstance();
    }

    /**
     * Polls up to 100 times at 100 ms, about ten seconds, reading the value with the expected
     * value's own class. On timeout it returns without failing and leaves the assertions that
     * follow to report the problem.
     */
    private static void awaitValue(String key, Object expected) throws InterruptedException {
        for (int i = 0; i < 100 && !expected.equals(config().getValue(key, expected.getClass())); i++) {
            Thread.sleep(100);
        }
    }

    @Test
    public void fetchesServesAndKeepsTheConfiguration() throws Exception {
        // The app fetched at start-up, from the server the setting points at.
        awaitValue(PERCENT, 35);
        assertTrue(config().hasUpdatedConfig());
        assertTrue(config().getValue(FLAG, Boolean.class));
        assertEquals(Integer.valueOf(35), config().getValue(PERCENT, Integer.class));
        assertEquals(List.of("a", "b"), config().getValue("list", List.class));
        // A missing Integer key reads as 0, not null.
        assertEquals(Integer.valueOf(0), config().getValue("missing", Integer.class));

        // Within the hour a refresh request does not fetch again.
        write("{\"" + FLAG + "\": \"false\", \"" + PERCENT + "\": 60}");
        // A ServiceEvent inside the hour does not fetch, so after the 1.5 s wait the old value of
        // 35 remains.
        EventBus.getDefault().post(new ServiceEvent());
        Thread.sleep(1500);
        assertEquals(Integer.valueOf(35), config().getValue(PERCENT, Integer.class));

        // A reload fetches at once.
        EventBus.getDefault().post(new ConfigReloadEvent());
        awaitValue(PERCENT, 60);
        assertEquals(Integer.valueOf(60), config().getValue(PERCENT, Integer.class));
        // The string "false" now read from the file gives Boolean false.
        assertFalse(config().getValue(FLAG, Boolean.class));

        // A failed fetch keeps what was stored.
        server.stop();
        EventBus.getDefault().post(new ConfigReloadEvent());
        Thread.sleep(1500);
        assertEquals(Integer.valueOf(60), config().getValue(PERCENT, Integer.class));
    }
}
