package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;

import com.example.administrator.cleaner.FileInfo;
import com.example.administrator.cleaner.NoOpListener;
import com.example.administrator.cleaner.ScanManager;
import com.example.administrator.cleaner.ValueHolder;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.io.RandomAccessFile;
import java.time.Duration;
import java.util.List;

/** The scan in a JVM of its own: ScanManager keeps the last results for the clean screen. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    private long apkSize;

    private File file(String path, int size) throws IOException {
        File file = new File(root, path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    private void install(String packageName, String label) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        info.applicationInfo.nonLocalizedLabel = label;
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /** Chrome and YouTube are installed with caches; Facebook left its cache behind; LOST.DIR holds a lost file; an APK waits in Download. */
    @Before
    public void makeTree() throws IOException {
        root = Environment.getExternalStorageDirectory();
        install("com.android.chrome", "Chrome");
        install("com.google.android.youtube", "YouTube");
        file("Android/data/com.android.chrome/cache/a.bin", 3000);
        file("Android/data/com.android.chrome/cache/b.bin", 2000);
        file("Android/data/com.google.android.youtube/cache/c.bin", 1000);
        file("Android/data/com.facebook.katana/cache/d.bin", 4000);
        file("LOST.DIR/e.bin", 500);
        File apk = new File(root, "Download/old_game.apk");
        apk.getParentFile().mkdirs();
        try (InputStream in = getClass().getResourceAsStream("/old_game.apk")) {
            apkSize = Files.copy(in, apk.toPath());
        }
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    @Test
    public void scanFindsTheJunkOfEachGroupWithItsSize() throws Exception {
        ScanManager manager = ScanManager.getInstance(app);
        final boolean[] finished = new boolean[1];
        manager.start(0x1 | 0x4 | 0x8 | 0x10, new NoOpListener() {
            @Override
            public void onItemRemoved(int scanId) {
                finished[0] = true;
            }
        });
        idleUntil(() -> finished[0]);
        List<ValueHolder<FileInfo>> caches = manager.getItems(2);
        assertEquals(2, caches.size());
        assertEquals(6000, manager.getSize(2));
        for (ValueHolder<FileInfo> cache : caches) {
            assertEquals(cache.getValue().path.equals("com.android.chrome") ? 5000 : 1000, cache.getValue().size);
        }
        assertEquals(4000, manager.getSize(3));
        assertEquals("Facebook", manager.getItems(3).get(0).getValue().name);
        assertEquals(500, manager.getSize(4));
        assertEquals(new File(root, "LOST.DIR").getPath(), manager.getItems(4).get(0).getValue().key);
        FileInfo apk = manager.getItems(1).get(0).getValue();
        assertEquals("Old Game", apk.name);
        assertEquals(apkSize, manager.getSize(1));
    }
}
