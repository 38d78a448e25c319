/*
 * Builds the device content the tests need, through Robolectric shadows and the test run's
 * external storage directory. It provides sized files, installed apps with launcher entries, the
 * store package with a bound referrer service, and a content provider under the media store
 * authority that lists files by kind. idleUntil advances the main looper's clock together with
 * real time, so that delayed main tasks and background threads both make progress.
 */
package com.example.administrator.cleaner;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.provider.MediaStore;

import com.android.vending.InstallReferrerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/**
 * The content of the host device that tests and the start example put there: files on external
 * storage, user apps, the Play Store's install-referrer service, and a media store that lists the files of Movies, Music and Documents.
 */
public final class TestDevice {
    /** A file of the given size on external storage. */
    public static File file(String path, long size) throws IOException {
        // Paths are relative to external storage. Parent folders are made as needed, and the
        // result of mkdirs is not checked, because the folders may already exist.
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        // setLength gives the file exactly the requested size without writing any content: a new
        // or shorter file is extended with unspecified bytes, and a longer one is truncated.
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    /** A user app with a launcher entry. */
    public static void install(String packageName, String label) {
        // nonLocalizedLabel is set so the package manager reports the given label for the app.
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(info);
        // Installing a package alone does not make it launchable. This entry is added for the
        // MAIN/LAUNCHER intent, so launcher queries list the app under the activity name package +
        // ".Main".
        ResolveInfo launcher = new ResolveInfo();
        launcher.activityInfo = new ActivityInfo();
        launcher.activityInfo.packageName = packageName;
        launcher.activityInfo.name = packageName + ".Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER), launcher);
    }

    /** The Play Store, whose install-referrer service answers with the given referrer. */
    public static void installPlayStore(Application app, String referrer) {
        PackageInfo store = new PackageInfo();
        store.packageName = "com.android.vending";
        store.versionCode = 80837300;
        store.applicationInfo = new ApplicationInfo();
        store.applicationInfo.packageName = store.packageName;
        // Three registrations are needed: the package, the service component with a filter on the
        // bind action so the service can be resolved, and a bind mapping so that binding with that
        // intent connects to the given InstallReferrerService.
        ComponentName service = new ComponentName(store.packageName, "com.google.android.finsky.externalreferrer.GetInstallReferrerService");
        shadowOf(app.getPackageManager()).installPackage(store);
        shadowOf(app.getPackageManager()).addServiceIfNotPresent(service);
        String bind = "com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE";
        shadowOf(app.getPackageManager()).addIntentFilterForService(service, new IntentFilter(bind));
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(bind).setComponent(service),
                service, new InstallReferrerService(referrer));
    }

    /** Chrome and YouTube are installed with caches; Facebook left its cache behind; LOST.DIR holds a lost file. */
    public static void makeJunkTree() throws IOException {
        // Two installed apps get caches of 3000 + 2000 = 5000 and 1000 bytes. A package that is
        // not installed leaves a 4000-byte cache behind, and LOST.DIR holds 500 bytes, for 10500
        // bytes in all.
        install("com.android.chrome", "Chrome");
        install("com.google.android.youtube", "YouTube");
        file("Android/data/com.android.chrome/cache/a.bin", 3000);
        file("Android/data/com.android.chrome/cache/b.bin", 2000);
        file("Android/data/com.google.android.youtube/cache/c.bin", 1000);
        file("Android/data/com.facebook.katana/cache/d.bin", 4000);
        file("LOST.DIR/e.bin", 500);
    }

    /** Lets the app's clock and threads run until done, for a minute at most. */
    public static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // 600 rounds of 100 ms add up to one minute on the app's clock, and the 10 ms real sleep
        // in each round lets background threads run. It returns without failing when the minute is
        // up.
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    public static void setUpMediaStore() {
        // Routes media store queries made through the content resolver to MediaStoreProvider. It
        // must be called before the code being tested queries the media store.
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** The device's media store: the files of Movies, Music or Documents, by the kind asked for. */
    public static class MediaStoreProvider extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The kind is chosen from the URI text: video gives Movies, otherwise audio gives
            // Music, and anything else, such as an images or files URI, gives Documents.
            String kind = uri.toString().contains("video") ? "Movies" : uri.toString().contains("audio") ? "Music" : "Documents";
            // The cursor takes the caller's projection, and add(column, value) skips columns that
            // are not in it, so a projection naming only DATA returns only paths.
            MatrixCursor cursor = new MatrixCursor(projection);
            // listFiles gives null when the folder is missing, and the loop treats that as empty.
            // Only direct children are listed, folders included.
            File[] files = new File(Environment.getExternalStorageDirectory(), kind).listFiles();
            for (File file : files == null ? new File[0] : files) {
                // DATE_MODIFIED is in seconds, so lastModified is divided by 1000; for example,
                // 12,345 ms becomes 12.
                cursor.newRow().add(MediaStore.MediaColumns.DATA, file.getPath()).add(MediaStore.MediaColumns.DISPLAY_NAME, file.getName())
                        .add(MediaStore.MediaColumns.SIZE, file.length()).add(MediaStore.MediaColumns.DATE_MODIFIED, file.lastModified() / 1000);
            }
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            // Only query serves data; the other operations return null or 0 and change nothing.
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

    private TestDevice() {
    }
}
