package com.example.administrator.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.Service;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.BatteryManager;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;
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
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Paths;
import java.time.Duration;

import configserver.ConfigServer;

/**
 * Starts the app in its host (Robolectric) from the launcher activity of the manifest, against
 * the configuration server stand-in, and lets it go on by itself, opening each screen it starts.
 * The device holds two user apps, junk of the kinds the scan finds, media files that its media
 * store lists and a battery at 64%. Services it starts are run too; a foreground notification's view is printed and drawn to
 * target/screenshots/notification.png. -Dapp.run lists steps: a number waits that many seconds
 * of the app's clock, a view id name clicks that view, "bar:" and a view id name clicks that view
 * of the notification. -Dapp.stick names a screen that the launcher activity opens in stick mode. At the end it prints the screen on top and its texts and writes a screenshot
 * to target/screenshots/ (-Dapp.shot names it).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {
    private ActivityController<? extends Activity> current;
    private View notification;

    @BeforeClass
    public static void startServer() throws IOException {
        ConfigServer server = new ConfigServer(0, Paths.get("stubs/configserver/settings.json")).start();
        System.setProperty("cleaner.server", server.url());
    }

    @Test
    public void run() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        fillDevice(app);
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        if (System.getProperty("app.stick") != null) {
            launch.putExtra("stick_mode", true).putExtra("stick_class", System.getProperty("app.stick"));
        }
        open(launch);
        for (String step : System.getProperty("app.run", "12").trim().split("\\s+")) {
            if (step.matches("\\d+")) {
                for (int i = 0; i < Integer.parseInt(step) * 10; i++) {
                    shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
                    Thread.sleep(5);
                    followStartedScreen(app);
                }
            } else {
                boolean bar = step.startsWith("bar:");
                int id = app.getResources().getIdentifier(step.substring(bar ? 4 : 0), "id", app.getPackageName());
                (bar ? notification : current.get().getWindow().getDecorView()).findViewById(id).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                followStartedScreen(app);
            }
        }
        Activity top = current.get();
        System.out.println("Screen on top: " + top.getClass().getName());
        printTexts(top.getWindow().getDecorView());
        shoot(top.getWindow().getDecorView(), System.getProperty("app.shot", "app"));
    }

    private static void fillDevice(Application app) throws IOException {
        for (String name : new String[]{"com.android.chrome", "com.example.game"}) {
            PackageInfo info = new PackageInfo();
            info.packageName = name;
            info.applicationInfo = new ApplicationInfo();
            info.applicationInfo.packageName = name;
            info.applicationInfo.nonLocalizedLabel = name.substring(name.lastIndexOf('.') + 1);
            shadowOf(app.getPackageManager()).installPackage(info);
            ResolveInfo launcher = new ResolveInfo();
            launcher.activityInfo = new ActivityInfo();
            launcher.activityInfo.packageName = name;
            launcher.activityInfo.name = name + ".Main";
            shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                    new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
        }
        String[][] files = {{"Android/data/com.android.chrome/cache/pages.bin", "3000000"}, {"LOST.DIR/lost.bin", "800000"},
                {"Music/song.mp3", "4000000"}, {"Movies/trip.mp4", "12000000"}, {"Documents/notes.pdf", "300000"}};
        for (String[] file : files) {
            File path = new File(Environment.getExternalStorageDirectory(), file[0]);
            path.getParentFile().mkdirs();
            try (RandomAccessFile out = new RandomAccessFile(path, "rw")) {
                out.setLength(Long.parseLong(file[1]));
            }
        }
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
        app.sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 64)
                .putExtra(BatteryManager.EXTRA_SCALE, 100).putExtra(BatteryManager.EXTRA_TEMPERATURE, 315));
    }

    /** The device's media store: the files of Movies, Music or Documents, by the kind asked for. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            String kind = uri.toString().contains("video") ? "Movies" : uri.toString().contains("audio") ? "Music" : "Documents";
            MatrixCursor cursor = new MatrixCursor(projection);
            File[] files = new File(Environment.getExternalStorageDirectory(), kind).listFiles();
            for (File file : files == null ? new File[0] : files) {
                MatrixCursor.RowBuilder row = cursor.newRow();
                row.add(MediaStore.MediaColumns.DATA, file.getPath()).add(MediaStore.MediaColumns.DISPLAY_NAME, file.getName())
                        .add(MediaStore.MediaColumns.SIZE, file.length()).add(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    private static void shoot(View root, String name) throws IOException {
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File shot = new File("target/screenshots/" + name + ".png");
        shot.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screenshot: " + shot.getAbsolutePath());
    }

    private void runStartedServices(Application app) throws Exception {
        for (Intent intent; (intent = shadowOf(app).getNextStartedService()) != null; ) {
            Class<? extends Service> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Service.class);
            Notification shown = shadowOf(Robolectric.buildService(type, intent).create().startCommand(0, 1).get())
                    .getLastForegroundNotification();
            if (shown != null && shown.contentView != null) {
                notification = shown.contentView.apply(app, new FrameLayout(app));
                notification.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
                notification.layout(0, 0, 1080, notification.getMeasuredHeight());
                System.out.println("Notification of " + type.getName() + ":");
                printTexts(notification);
                shoot(notification, "notification");
            }
        }
    }

    private void followStartedScreen(Application app) throws Exception {
        runStartedServices(app);
        Intent next = shadowOf(app).getNextStartedActivity();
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
            current = Robolectric.buildActivity(screen, intent).setup().windowFocusChanged(true);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void printTexts(View view) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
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
