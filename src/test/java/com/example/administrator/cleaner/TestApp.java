package com.example.administrator.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import configserver.ConfigServer;

/**
 * Test helpers: a remote configuration served by the configuration server stand-in, the main
 * looper, and texts on screen.
 */
final class TestApp {
    private static ConfigServer server;
    private static Path settings;

    private static void serve(String json, String awaitedKey) throws Exception {
        if (server == null) {
            settings = Files.createTempFile("settings", ".json");
            server = new ConfigServer(0, settings).start();
        }
        Files.write(settings, json.getBytes(StandardCharsets.UTF_8));
        System.setProperty("cleaner.server", server.url());
        EventBus.getDefault().post(new ConfigReloadEvent());
        for (int i = 0; i < 100 && !RemoteConfigManager.getInstance().hasKey(awaitedKey); i++) {
            Thread.sleep(100);
        }
    }

    /**
     * Serves the JSON as the configuration, points the app at it and waits until the app has
     * fetched it.
     */
    static void serveConfig(String json, String awaitedKey) throws Exception {
        serve(json, awaitedKey);
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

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
