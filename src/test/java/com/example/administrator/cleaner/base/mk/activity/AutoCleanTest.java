package com.example.administrator.cleaner.base.mk.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.cleaner.SizeFormatter;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class AutoCleanTest {
    private static File file(String path, int size) throws IOException {
        File file = new File(Environment.getExternalStorageDirectory(), path);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            out.setLength(size);
        }
        return file;
    }

    @Test
    public void deletesTheScannedJunkAndShowsTheFreedSize() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PackageInfo chrome = new PackageInfo();
        chrome.packageName = "com.android.chrome";
        chrome.applicationInfo = new ApplicationInfo();
        chrome.applicationInfo.packageName = "com.android.chrome";
        shadowOf(app.getPackageManager()).installPackage(chrome);
        File cache = file("Android/data/com.android.chrome/cache/a.bin", 3000);
        File lost = file("LOST.DIR/e.bin", 2600);
        File kept = file("Documents/notes.txt", 700);

        MessageSlics screen = Robolectric.buildActivity(MessageSlics.class).setup().get();
        TextView cleaned = screen.findViewById(R.id.tv_clea);
        for (int i = 0; i < 200 && cleaned.getText().length() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(10);
        }
        assertFalse(cache.exists());
        assertFalse(lost.exists());
        assertTrue(kept.exists());
        String[] freed = SizeFormatter.format(5600);
        assertEquals(freed[0], ((TextView) screen.findViewById(R.id.tv_pro)).getText().toString());
        assertEquals(freed[1], ((TextView) screen.findViewById(R.id.tv_un)).getText().toString());
    }
}
