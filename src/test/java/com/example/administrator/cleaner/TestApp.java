/*
 * Shared helpers for the Robolectric tests: a configuration server on a temporary settings file
 * that starts on first use, a reload that waits for a given key, the main-looper idle step, the
 * app's overlay windows and a recursive text search through a view tree. The server and the file
 * are static, so after the first serve, later calls only rewrite the same file.
 */
package com.example.administrator.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.IOException;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.stream.Collectors;

import configserver.ConfigServer;

/**
 * Test helpers: a remote configuration served by the configuration server stand-in, the main
 * looper, overlay windows and texts on screen.
 */
final class TestApp {
    private static ConfigServer server;
    private static Path settings;

    /**
     * Starts the server only on the first call. Each call rewrites the file and posts
     * ConfigReloadEvent so the app fetches at once. It then polls hasKey up to 100 times at 100 ms
     * and returns quietly on timeout. Because it waits only for the key to exist, it returns at
     * once when that key is already held, even if the value under it has just changed.
     */
    private static void serve(String json, String awaitedKey) throws Exception {
        if (server == null) {
            settings = Files.createTempFile("settings", ".json");
            server = startServer(settings);
        }
        Files.write(settings, json.getBytes(StandardCharsets.UTF_8));
        EventBus.getDefault().post(new ConfigReloadEvent());
        for (int i = 0; i < 100 && !RemoteConfigManager.getInstance().hasKey(awaitedKey); i++) {
            Thread.sleep(100);
        }
    }

    /** Starts the configuration server stand-in on a settings file and points the app at it. */
    static ConfigServer startServer(Path settings) throws IOException {
        // The server is built with port 0, and its address is read from url() after start and
        // handed to the app through the cleaner.server property.
        ConfigServer started = new ConfigServer(0, settings).start();
        System.setProperty("cleaner.server", started.url());
        return started;
    }

    /** The overlay windows that the app has added, beside the activities' own. */
    static List<View> overlayWindows() {
        // Robolectric records every view added to the window manager; keeping only
        // FloatingWindowView instances leaves out the activities' own windows.
        List<View> views = ((ShadowWindowManagerImpl) Shadow.extract(
                RuntimeEnvironment.getApplication().getSystemService(WindowManager.class))).getViews();
        return views.stream().filter(view -> view instanceof FloatingWindowView).collect(Collectors.toList());
    }

    /**
     * Serves the JSON as the configuration, points the app at it and waits until the app has
     * fetched it.
     */
    static void serveConfig(String json, String awaitedKey) throws Exception {
        serve(json, awaitedKey);
    }

    static void idle() {
        // Runs every main-looper task that is due now, without moving the clock.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that checks the view itself before its children, in child order, and
     * returns the first TextView whose text matches exactly, or null. contentEquals compares
     * characters, so a styled CharSequence text also matches.
     */
    static TextView findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                TextView found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private TestApp() {
    }
}
