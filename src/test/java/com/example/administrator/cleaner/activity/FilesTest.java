/*
 * Tests the file manager flow. The overview totals media by type, the audio list sorts by size,
 * name and date, and a delete removes the checked file and lowers the overview's audio figure.
 * fillMediaStore puts five files on the test device and in its media store before each test, and
 * grants storage access. idle alternates real sleeps with looper time, so work on other threads
 * can finish and post back. The overview activity stays alive while the list runs, which is how
 * the delete's effect on it is seen.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.TextView;

import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.TestDevice;
import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.example.administrator.cleaner.base.file.query.AudioFile;
import com.example.administrator.cleaner.base.file.query.BaseFile;
import com.memory.cleaner.master.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class FilesTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Kept so the delete can be checked on disk: b-song is the file that gets checked, and a-song
     * must remain.
     */
    private File bSong;
    private File aSong;

    /**
     * Creates a file of size bytes through TestDevice and sets its modified time, given in
     * seconds, in milliseconds.
     */
    private static File file(String path, int size, long modifiedSeconds) throws IOException {
        File file = TestDevice.file(path, size);
        file.setLastModified(modifiedSeconds * 1000);
        return file;
    }

    @Before
    public void fillMediaStore() throws IOException {
        TestDevice.setUpMediaStore();
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Expected totals: audio 2000 + 1000 + 4000 = 7000, video 3000, documents 500, and 10500
        // in all, which are the figures asserted on the overview.
        file("Movies/trip.mp4", 3000, 30);
        // 2_000_000_000 s is 2e12 ms. Its gap from the other songs is far beyond the roughly 24.8
        // days of milliseconds that fit in an int, which is what the date-sort check relies on.
        bSong = file("Music/b-song.mp3", 2000, 2_000_000_000L);
        aSong = file("Music/a-song.mp3", 1000, 100);
        file("Music/c-song.mp3", 4000, 50);
        file("Documents/notes.pdf", 500, 10);
    }

    /**
     * Ten rounds of 50 ms real sleep and 100 ms looper time give about half a second of real time
     * and one second of fake time.
     */
    private static void idle() throws InterruptedException {
        for (int i = 0; i < 10; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
    }

    private static String text(android.app.Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads the names in adapter order, which is the shown order; every adapter item must be a
     * BaseFile.
     */
    private static List<String> names(GridView grid) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            names.add(((BaseFile) grid.getAdapter().getItem(i)).getName());
        }
        return names;
    }

    @Test
    public void overviewListSortAndDelete() throws Exception {
        FileMainActivity overview = Robolectric.buildActivity(FileMainActivity.class).setup().get();
        idle();
        // Only the first element of the array that format returns is compared with the total.
        assertEquals(SizeFormatter.format(10500)[0], text(overview, R.id.tv_total_size));
        assertEquals(SizeFormatter.formatSize(7000), text(overview, R.id.tv_audio_unit));
        assertEquals(SizeFormatter.formatSize(3000), text(overview, R.id.tv_video_unit));
        assertEquals(SizeFormatter.formatSize(500), text(overview, R.id.tv_files_unit));

        overview.findViewById(R.id.layout_audio).performClick();
        Intent intent = shadowOf(overview).getNextStartedActivity();
        FileDetailActivity list = Robolectric.buildActivity(FileDetailActivity.class, intent).setup().get();
        idle();
        GridView grid = list.findViewById(R.id.layout_tablayout);
        assertTrue(grid.getAdapter().getItem(0) instanceof AudioFile);
        // Opened sorted by size, smallest first; the same sort again turns it round.
        assertEquals(List.of("a-song.mp3", "b-song.mp3", "c-song.mp3"), names(grid));
        list.findViewById(R.id.tv_sort_size).performClick();
        assertEquals(List.of("c-song.mp3", "b-song.mp3", "a-song.mp3"), names(grid));
        // Switching to a new sort field starts ascending again: a, b, c.
        list.findViewById(R.id.tv_sort_name).performClick();
        assertEquals(List.of("a-song.mp3", "b-song.mp3", "c-song.mp3"), names(grid));
        list.findViewById(R.id.tv_sort_name).performClick();
        assertEquals(List.of("c-song.mp3", "b-song.mp3", "a-song.mp3"), names(grid));
        // Dates more than 24 days apart still sort in order.
        list.findViewById(R.id.tv_sort_date).performClick();
        // Ascending by date: c (50 s), a (100 s), b (2e9 s).
        assertEquals(List.of("c-song.mp3", "a-song.mp3", "b-song.mp3"), names(grid));
        list.findViewById(R.id.tv_sort_date).performClick();
        assertEquals(List.of("b-song.mp3", "a-song.mp3", "c-song.mp3"), names(grid));

        // A GridView makes its child views only during layout. Measuring it and laying it out at
        // 1080 by 2000 creates the cells, so the first checkbox can be clicked.
        grid.measure(0, 0);
        grid.layout(0, 0, 1080, 2000);
        // After the descending date sort, child 0 is b-song.
        grid.getChildAt(0).findViewById(R.id.iv_checkbox).performClick();
        list.findViewById(R.id.tv_clean).performClick();
        // Six seconds of looper time let the delete's delayed steps run, and idle then gives
        // background work time to post back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        idle();
        assertFalse(bSong.exists());
        assertTrue(aSong.exists());
        // Audio drops from 7000 by b-song's 2000 to 5000, and the change shows on the overview
        // screen still alive underneath.
        assertEquals(SizeFormatter.formatSize(5000), text(overview, R.id.tv_audio_unit));
        Intent result = shadowOf(list).getNextStartedActivity();
        TaskFinishedActivity page = Robolectric.buildActivity(TaskFinishedActivity.class, result).setup().get();
        // The result text is the format string filled with the number of deleted files, here 1.
        assertEquals(String.format(app.getString(R.string.file_remove_result_desc), 1),
                text(page, R.id.tv_finished_result_description));
    }
}
