/*
 * Tests the screen that cleans by itself. With one installed app's cache, a lost file and a plain
 * document on the device, building MessageSlics must delete the junk, keep the document and show
 * the freed size. Both tests wait until tv_clea gets text, which marks the end of the clean.
 */
package com.example.administrator.cleaner.base.mk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.TestDevice;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanTest {
    @Test
    public void deletesTheScannedJunkAndShowsTheFreedSize() throws Exception {
        TestDevice.install("com.android.chrome", "Chrome");
        // Freed total: 3000 + 2600 = 5600; the 700-byte document is not junk.
        File cache = TestDevice.file("Android/data/com.android.chrome/cache/a.bin", 3000);
        File lost = TestDevice.file("LOST.DIR/e.bin", 2600);
        File kept = TestDevice.file("Documents/notes.txt", 700);

        MessageSlics screen = Robolectric.buildActivity(MessageSlics.class).setup().get();
        TextView cleaned = screen.findViewById(R.id.tv_clea);
        TestDevice.idleUntil(() -> cleaned.getText().length() > 0);
        assertFalse(cache.exists());
        assertFalse(lost.exists());
        assertTrue(kept.exists());
        // SizeFormatter.format splits the size into the two parts shown in tv_pro and tv_un.
        String[] freed = SizeFormatter.format(5600);
        assertEquals(freed[0], ((TextView) screen.findViewById(R.id.tv_pro)).getText().toString());
        assertEquals(freed[1], ((TextView) screen.findViewById(R.id.tv_un)).getText().toString());
    }

    @Test
    public void aCleanThatFindsNoJunkShowsNothingFreed() throws Exception {
        // No files are set up here, so nothing is freed and tv_pro must show 0.
        MessageSlics screen = Robolectric.buildActivity(MessageSlics.class).setup().get();
        TextView cleaned = screen.findViewById(R.id.tv_clea);
        TestDevice.idleUntil(() -> cleaned.getText().length() > 0);
        assertEquals("0", ((TextView) screen.findViewById(R.id.tv_pro)).getText().toString());
    }
}
