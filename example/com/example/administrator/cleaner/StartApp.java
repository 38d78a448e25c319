/*
 * Runs the app inside Robolectric from its launcher screen and drives it with the steps of
 * -Dapp.run. Each wait step moves the main looper's clock in 100 ms slices. After every slice or
 * click, followStartedScreen runs the services the app started and opens the next screen it
 * started, so `current` always holds the screen opened last and `notification` the last custom
 * foreground notification. At the end the run waits for the app to record its user path, then
 * prints the kept channel, the top screen's texts and any overlay windows, and saves screenshots.
 */
package com.example.administrator.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.BatteryManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.file.Paths;
import java.time.Duration;

/**
 * Starts the app in its host (Robolectric) from the launcher activity of the manifest, against
 * the configuration server stand-in, and lets it go on by itself, opening each screen it starts.
 * The device holds the Play Store, whose install-referrer service answers with -Dapp.referrer
 * (the channel that the app keeps from its report is printed), two user apps, junk of the kinds the scan finds, media files that its media
 * store lists and a battery at 64%. Services it starts are run too; a foreground notification's view is printed and drawn to
 * target/screenshots/notification.png. -Dapp.run lists steps: a number waits that many seconds
 * of the app's clock, a view id name clicks that view, "bar:" and a view id name clicks that view
 * of the notification, "charger" plugs in the charger; an overlay window that the app adds is
 * printed and drawn to target/screenshots/overlay.png. -Dapp.stick names a screen that the launcher activity opens in stick mode. At the end it prints the screen on top and its texts and writes a screenshot
 * to target/screenshots/ (-Dapp.shot names it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(application = PlayStoreHostApp.class)
public class StartApp {
    /**
     * Controller of the screen opened last; open replaces it and leaves the earlier screen as it
     * was, so the final prints and clicks always use the newest screen.
     */
    private ActivityController<? extends Activity> current;
    /**
     * Inflated content view of the latest foreground notification with a custom view. It stays
     * null until a started service shows one, so a "bar:" step before that has no view to search.
     */
    private View notification;

    @BeforeClass
    public static void startServer() throws IOException {
        // Runs once before the test with a path relative to the working directory, so the app's
        // first configuration request already finds the server answering.
        TestApp.startServer(Paths.get("stubs/configserver/settings.json"));
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before launch, so the first screen already sees storage access held when it
        // reads the files that fillDevice writes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fillDevice(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("app.stick") != null) {
            launch.putExtra("stick_mode", true).putExtra("stick_class", System.getProperty("app.stick"));
        }
        open(launch);
        // With no property the single step "12" waits twelve seconds; trim keeps a leading space
        // from producing an empty first step.
        for (String step : System.getProperty("app.run", "12").trim().split("\\s+")) {
            if (step.matches("\\d+")) {
                // A step of n seconds makes n × 10 slices of 100 ms. For example "3" gives 30
                // slices, which is 3 s of the app's clock. The real 5 ms sleep between slices
                // gives work on other threads time to post its results back.
                for (int i = 0; i < Integer.parseInt(step) * 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(5);
                    followStartedScreen(app);
                }
            } else if (step.equals("charger")) {
                // Sends the same battery level again, now plugged into AC; being sticky, it
                // replaces the earlier sticky broadcast, so receivers registered later also see
                // the charger.
                app.sendStickyBroadcast(battery().putExtra(BatteryManager.EXTRA_PLUGGED, BatteryManager.BATTERY_PLUGGED_AC));
            } else {
                boolean bar = step.startsWith("bar:");
                // "bar:close" drops its first 4 characters and looks up "close"; an unknown name
                // gives id 0, which finds no view.
                int id = app.getResources().getIdentifier(step.substring(bar ? 4 : 0), "id", app.getPackageName());
                (bar ? notification : current.get().getWindow().getDecorView()).findViewById(id).performClick();
                // Runs the work that the click posted before looking for services or screens it
                // started.
                shadowOf(Looper.getMainLooper()).idle();
                followStartedScreen(app);
            }
        }
        // Polls at most 50 × 100 ms, so up to 5 s of real time, and stops as soon as the app has
        // stored the flag.
        for (int i = 0; i < 50 && !PreferencesManager.getInstance().getBoolean("has_record_user_path", false); i++) {
            Thread.sleep(100);
        }
        System.out.println("Channel kept: " + PreferencesManager.getInstance().getString("channelName", "(none)")
                + ", sub-channel: " + PreferencesManager.getInstance().getString("subCh", ""));
        Activity top = current.get();
        System.out.println("Screen on top: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());
        // Without -Dapp.shot the file is target/screenshots/app.png.
        shoot(top.getWindow().getDecorView(), System.getProperty("app.shot", "app"));
        // Every overlay is written to overlay.png, so with several windows only the last one's
        // picture remains.
        for (View window : TestApp.overlayWindows()) {
            System.out.println("Overlay window " + window.getClass().getName() + ":");
            printTexts(window);
            shoot(window, "overlay");
        }
    }

    /**
     * Level 64 on a scale of 100 is 64%; the temperature extra is in tenths of a degree Celsius,
     * so 315 means 31.5 °C.
     */
    private static Intent battery() {
        return new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315);
    }

    /**
     * Installs two apps and writes five files (sizes in bytes) before the media store is set up.
     * The sticky battery broadcast is sent last, so it is already waiting when the app registers
     * for it.
     */
    private static void fillDevice(Application app) throws IOException {
        TestDevice.install("com.android.chrome", "chrome");
        TestDevice.install("com.example.game", "game");
        TestDevice.file("Android/data/com.android.chrome/cache/pages.bin", 3_000_000);
        TestDevice.file("LOST.DIR/lost.bin", 800_000);
        TestDevice.file("Music/song.mp3", 4_000_000);
        TestDevice.file("Movies/trip.mp4", 12_000_000);
        TestDevice.file("Documents/notes.pdf", 300_000);
        TestDevice.setUpMediaStore();
        app.sendStickyBroadcast(battery());
    }

    private static void shoot(View root, String name) throws IOException {
        // Drawn at the view's laid-out size; a view with zero width or height makes createBitmap
        // throw IllegalArgumentException, which is why notification views are measured and laid
        // out first.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File("target/screenshots/" + name + ".png");
        // Creates target/screenshots when missing; a second shot with the same name overwrites the
        // first.
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            // PNG is lossless, so the quality argument 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }

    private void runStartedServices(Application app) throws Exception {
        // Each getNextStartedService call removes one intent from the queue, so the loop drains
        // every service started since the last call.
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            if (!app.getPackageName().equals(intent.getComponent().getPackageName())) {
                continue; // a bound service of the host, such as the Play Store's
            }
            // Built from the component's class name and run through create and then onStartCommand
            // with flags 0 and start id 1.
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Notification shown = shadowOf(Robolectric.buildService(type, intent).create().startCommand(0, 1).get())
                    .getLastForegroundNotification();
            // A notification without a custom content view is ignored, and the field keeps the
            // view from an earlier service.
            if (shown != null && shown.contentView != null) {
                notification = shown.contentView.apply(app, new FrameLayout(app));
                // Measured at an exact width of 1080 px with a free height, then laid out at that
                // size, so shoot gets a bitmap with nonzero dimensions.
                notification.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                notification.layout(0, 0, 1080, notification.getMeasuredHeight());
                System.out.println("Notification of " + type.getName() + ":");
                printTexts(notification);
                shoot(notification, "notification");
            }
        }
    }

    /**
     * Services go first, so a notification they show can be clicked by a later "bar:" step. At
     * most one screen is opened per call; further started screens stay queued for the next slice.
     */
    private void followStartedScreen(Application app) throws Exception {
        runStartedServices(app);
        Intent next = shadowOf(app).getNextStartedActivity();
        // Intents with no component, which are implicit, name no class that open could build, so
        // they are skipped.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(app).getNextStartedActivity();
        }
        if (next != null) {
            open(next);
        }
    }

    private void open(Intent intent) {
        try {
            Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            // setup takes the screen through create, start, post-create, resume and visible;
            // window focus is then reported as gained, as on a device.
            current = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            // Rethrown unchecked so that open can run inside lambdas and loops without a checked
            // exception; a class missing from the app ends the run.
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        // An INVISIBLE or GONE view hides its whole subtree, so none of its texts are printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Empty texts are skipped; the rest are printed depth-first in child order, indented by
        // two spaces.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
