/*
 * Tests the junk clean screen on the junk tree that TestDevice builds. With storage granted, the
 * scan fills the cache list with two rows and one row is unchecked. The clean must then delete the
 * rest and start TaskFinishedActivity, while the unchecked app's cache stays. A second test sends
 * a denied result straight to onRequestPermissionsResult and expects a toast and a finishing
 * screen. TestDevice.idleUntil replaces fixed looper times throughout.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.example.administrator.cleaner.TestDevice;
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

@RunWith(RobolectricTestRunner.class)
public class JunkCleanTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The external storage root, used to check paths on disk after the clean.
     */
    private File root;

    /** Chrome and YouTube are installed with caches; Facebook left its cache behind; LOST.DIR holds a lost file. */
    @Before
    public void makeTree() throws IOException {
        root = Environment.getExternalStorageDirectory();
        TestDevice.makeJunkTree();
    }

    /**
     * Searches only rows that exist as child views, matching titles by prefix. It throws instead
     * of returning null, so a missing row fails the test with its title.
     */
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
        // Granted before the screen is built, so the screen can go straight to its scan.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        // First waits for the clean layout to show, then for both cache rows to be bound, because
        // the click below needs the row views.
        TestDevice.idleUntil(() -> clean.findViewById(R.id.layout_clean).getVisibility() == View.VISIBLE);
        TestDevice.idleUntil(() -> ((ViewGroup) clean.findViewById(R.id.lv_cache)).getChildCount() == 2);

        // YouTube's row is cleared, so the cache group is only partly selected.
        rowTitled(clean.findViewById(R.id.lv_cache), "YouTube").findViewById(R.id.iv_check).performClick();
        clean.findViewById(R.id.btn_junk_clean).performClick();
        // peek leaves the intent in place, so getNextStartedActivity below still returns it.
        TestDevice.idleUntil(() -> shadowOf(clean).peekNextStartedActivity() != null);
        // Waiting on this as well keeps the disk checks from running before the lost folder is
        // gone.
        TestDevice.idleUntil(() -> !new File(root, "LOST.DIR").exists());

        assertEquals(TaskFinishedActivity.class.getName(), shadowOf(clean).getNextStartedActivity().getComponent().getClassName());
        assertFalse(new File(root, "Android/data/com.android.chrome/cache").exists());
        // The unchecked app's cache file is still on disk.
        assertTrue(new File(root, "Android/data/com.google.android.youtube/cache/c.bin").exists());
        assertFalse(new File(root, "Android/data/com.facebook.katana/cache").exists());
        assertFalse(new File(root, "LOST.DIR").exists());
    }

    @Test
    public void deniedStoragePermissionClosesTheScreenWithItsMessage() {
        CleanActivity clean = Robolectric.buildActivity(CleanActivity.class).setup().get();
        String[] storage = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        // Nothing was granted in this test, and the denial is delivered directly rather than
        // through a permission dialog.
        clean.onRequestPermissionsResult(222, storage,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        assertEquals(app.getString(R.string.miss_storage_permission_desc), ShadowToast.getTextOfLatestToast());
        // isFinishing is true once the screen has called finish().
        assertTrue(clean.isFinishing());
    }
}
