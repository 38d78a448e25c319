/*
 * Checks the junk scan through ScanManager and the row merging in FileMerger. The setup adds an
 * APK from the test resources to the junk tree. The scan test starts ScanManager with a flag mask
 * and a listener, waits for onScanFinished, then reads items and sizes by group number. The merger
 * test builds rows by hand to check that duplicate cache folders of one app are counted once, both
 * in the row and in its statistics.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;

import com.example.administrator.cleaner.FileGroupItem;
import com.example.administrator.cleaner.FileInfo;
import com.example.administrator.cleaner.FileMerger;
import com.example.administrator.cleaner.FileStatistics;
import com.example.administrator.cleaner.NoOpListener;
import com.example.administrator.cleaner.ScanManager;
import com.example.administrator.cleaner.TestDevice;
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
import java.util.List;

/** The scan in a JVM of its own: ScanManager keeps the last results for the clean screen. */
@RunWith(RobolectricTestRunner.class)
public class JunkScanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;
    /**
     * The byte count that Files.copy reports, compared with the APK group's size.
     */
    private long apkSize;

    /** Chrome and YouTube are installed with caches; Facebook left its cache behind; LOST.DIR holds a lost file; an APK waits in Download. */
    @Before
    public void makeTree() throws IOException {
        root = Environment.getExternalStorageDirectory();
        TestDevice.makeJunkTree();
        File apk = new File(root, "Download/old_game.apk");
        // mkdirs, because the Download folder may not exist in the tree yet.
        apk.getParentFile().mkdirs();
        // The APK is read from the root of the test classpath. Files.copy throws if the target
        // already exists, and fails if the resource is missing and the stream is null.
        try (InputStream in = getClass().getResourceAsStream("/old_game.apk")) {
            apkSize = Files.copy(in, apk.toPath());
        }
    }

    @Test
    public void scanFindsTheJunkOfEachGroupWithItsSize() throws Exception {
        ScanManager manager = ScanManager.getInstance(app);
        // A final array, so the anonymous listener can set flags: index 0 for finished and 1 for
        // started.
        final boolean[] finished = new boolean[2];
        // The scan flags are combined with OR, so one start covers several groups.
        manager.start(0x1 | 0x4 | 0x8 | 0x10, new NoOpListener() {
            @Override
            public void onNewScan(int scanId) {
                finished[1] = true;
            }

            @Override
            public void onScanFinished(int scanId) {
                finished[0] = true;
            }
        });
        // Waits on the finished flag only; the started flag must already be set by then.
        TestDevice.idleUntil(() -> finished[0]);
        assertTrue("the scan's own listener hears it start", finished[1]);
        // Group 2 holds the installed apps' caches, one row per package: 5000 bytes for one and
        // 1000 for the other, 6000 in all.
        List<ValueHolder<FileInfo>> caches = manager.getItems(2);
        assertEquals(2, caches.size());
        assertEquals(6000, manager.getSize(2));
        for (ValueHolder<FileInfo> cache : caches) {
            assertEquals(cache.getValue().path.equals("com.android.chrome") ? 5000 : 1000, cache.getValue().size);
        }
        // Group 3 is the leftover cache of an app that is no longer installed, 4000 bytes; group 4
        // is the lost folder, keyed by its full path.
        assertEquals(4000, manager.getSize(3));
        assertEquals("Facebook", manager.getItems(3).get(0).getValue().name);
        assertEquals(500, manager.getSize(4));
        assertEquals(new File(root, "LOST.DIR").getPath(), manager.getItems(4).get(0).getValue().key);
        // Group 1 holds the APK; its size must equal the bytes copied in setup.
        FileInfo apk = manager.getItems(1).get(0).getValue();
        assertEquals("Old Game", apk.name);
        assertEquals(apkSize, manager.getSize(1));
    }

    /** Cache folders of one app under one row: a folder already in the row is not added again. */
    @Test
    public void cacheFoldersOfOneAppAreCountedOnce() {
        FileMerger merger = new FileMerger();
        // Statistics are set before any group is added, so every addGroup can update totalSize.
        merger.setStatistics(new FileStatistics());
        // The third folder repeats the second, so two children remain: 2 × 1000 = 2000, both in
        // the row and in the totals.
        for (String folder : new String[]{"a/cache", "b/cache", "b/cache"}) {
            FileGroupItem item = new FileGroupItem();
            // The three items differ only in their folder.
            item.setValue(new FileInfo(2, 1000, "com.android.chrome", true, null, "Chrome", folder));
            merger.addGroup(item);
        }
        assertEquals(1, merger.getItems().size());
        assertEquals(2, ((FileGroupItem) merger.getItems().get(0)).getChildren().size());
        assertEquals(2000, merger.getItems().get(0).getValue().size);
        assertEquals(2000, merger.getStatistics().totalSize);
    }
}
