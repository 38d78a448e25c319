/*
 * Checks small helpers at their edges: SizeFormatter's unit borders and rounding, PrefsHelper and
 * PrefUtil reading values back across types, FileHeaderUtils and XorFileCopier on a one-byte file
 * and a missing file, and a Task round trip through a Parcel.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Parcel;

import com.example.administrator.cleaner.base.pojo.Task;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {
    @Test
    public void sizesChangeUnitAtTheBorders() {
        assertArrayEquals(new String[]{"1023", "B"}, SizeFormatter.format(1023));
        // 1024 is the first KB value; below it bytes print as a whole number with no decimal.
        assertArrayEquals(new String[]{"1.0", "KB"}, SizeFormatter.format(1024));
        assertArrayEquals(new String[]{"1.5", "KB"}, SizeFormatter.format(1536));
        // One byte short of a MB already shows as 1.0 MB, so a value close to the next unit rounds
        // up into it.
        assertArrayEquals(new String[]{"1.0", "MB"}, SizeFormatter.format(1024 * 1024 - 1));
        assertArrayEquals(new String[]{"2.0", "GB"}, SizeFormatter.format(2L << 30));
        // TB is the largest unit: 2 to the 50 bytes shows as 2048 TB.
        assertArrayEquals(new String[]{"2048.0", "TB"}, SizeFormatter.format(2L << 50));
    }

    @Test
    public void preferencesKeepLongsAndShareBlankKeySettings() {
        Context context = RuntimeEnvironment.getApplication();
        // A millisecond timestamp far beyond the int range, so a store that cut it to an int would
        // fail the compare.
        long time = 1_765_800_000_000L;
        PrefsHelper.putLong(context, "cool_time", time);
        assertEquals(time, PrefsHelper.getLong(context, "cool_time", 0));

        // A setting stored as a number reads as a flag, and one stored as a flag as a number.
        PreferencesManager.getInstance().putLong("", 3L);
        assertTrue(PrefUtil.getBoolean(""));
        assertEquals(3, PrefUtil.getInt(""));
        PreferencesManager.getInstance().putBoolean("", true);
        assertEquals(1, PrefUtil.getInt(""));
    }

    @Test
    public void filesTooShortOrMissingGiveNoHeaderAndNoCopy() throws Exception {
        File oneByte = File.createTempFile("short", ".bin");
        // A single 'M' is shorter than the two-byte MZ signature, so the check fails even though
        // the first byte matches.
        Files.write(oneByte.toPath(), new byte[]{'M'});
        assertFalse(FileHeaderUtils.hasMzHeader(oneByte));
        // Too short to hash, so both hashes come back as empty strings.
        assertArrayEquals(new String[]{"", ""}, FileHeaderUtils.readHeaderHashes(oneByte));
        // Copying a file that does not exist throws IOException rather than making an empty copy.
        assertThrows(IOException.class, () -> XorFileCopier.copyToTempFile(new File(oneByte.getParent(), "missing.bin"), "copy"));
    }

    @Test
    public void taskKeepsWhatItsCallersPutThroughAParcel() {
        Task task = new Task(7, "Battery", "", "2 apps stopped");
        task.setPlacementId("N_POWER");
        task.setBannerRequestId(4);
        task.setAdRequestId(9);
        Parcel parcel = Parcel.obtain();
        task.writeToParcel(parcel, 0);
        parcel.setDataPosition(0);
        // setDataPosition(0) rewinds the parcel, so reading starts at the first field written.
        Task read = Task.CREATOR.createFromParcel(parcel);
        assertEquals("Battery", read.getTitle());
        assertEquals("2 apps stopped", read.getDescription());
        assertEquals("N_POWER", read.getPlacementId());
        assertEquals(4, read.getBannerRequestId());
        assertEquals(9, read.getAdRequestId());
    }
}
