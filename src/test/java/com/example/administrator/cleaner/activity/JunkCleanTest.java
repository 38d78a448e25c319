package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.memory.cleaner.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    private File root;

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

    /** Chrome and YouTube are installed with caches; Facebook left its cache behind; LOST.DIR holds a lost file. */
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
    }

    private static void idleUntil(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 600 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
    }

    private static View rowTitled(RecyclerView list, String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (((TextView) row.findViewById(R.id.tv_title)).getText().toString().startsWith(title)) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    @Test
    public void cleaningDeletesJustTheSelectedRowsThenShowsTheResult() throws Exception {
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        idleUntil(() -> clean.findViewById(R.id.layout_clean).getVisibility() == View.VISIBLE);
        idleUntil(() -> ((ViewGroup) clean.findViewById(R.id.lv_cache)).getChildCount() == 2);

        // YouTube's row is cleared, so the cache group is only partly selected.
        rowTitled(clean.findViewById(R.id.lv_cache), "YouTube").findViewById(R.id.iv_check).performClick();
        clean.findViewById(R.id.btn_junk_clean).performClick();
        idleUntil(() -> shadowOf(clean).peekNextStartedActivity() != null);
        idleUntil(() -> !new File(root, "LOST.DIR").exists());

        assertEquals(TaskFinishedActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(root, "Android/data/com.android.chrome/cache").exists());
        assertTrue(new File(root, "Android/data/com.google.android.youtube/cache/c.bin").exists());
        assertFalse(new File(root, "Android/data/com.facebook.katana/cache").exists());
        assertFalse(new File(root, "LOST.DIR").exists());
    }

    @Test
    public void deniedStoragePermissionClosesTheScreenWithItsMessage() {
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        clean.onRequestPermissionsResult(222, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.miss_storage_permission_desc), ShadowToast.getTextOfLatestToast());
        assertTrue(clean.isFinishing());
    }
}
