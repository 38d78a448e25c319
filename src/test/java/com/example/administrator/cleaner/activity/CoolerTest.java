/*
 * Checks the cooler screen. After 12 seconds of fake looper time it must have started
 * TaskFinishedActivity with the cooler text and written a non-zero time under its preference key.
 * A second run within the cool-down must then go straight to the result page, with
 * PreferencesManager as the state shared between the two runs.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class CoolerTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void coolerRunsToTheResultStoresItsTimeAndThenRestsForItsCooldown() {
        CoolerActivity cooler = Robolectric.buildActivity(CoolerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(12));
        Intent result = shadowOf(cooler).getNextStartedActivity();
        TaskFinishedActivity page = Robolectric.buildActivity(TaskFinishedActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.cooler_finished),
                ((TextView) page.findViewById(R.id.tv_finished_result_description)).getText().toString());
        // The key is read exactly as the screen writes it; 0 is the default, so any stored time
        // passes the check.
        long cooled = PreferencesManager.getInstance().getLong("laasdfst_cooasdfler_timasdfe", 0);
        assertNotEquals(0, cooled);

        // Only idle() runs here, not idleFor, so the result must be started without waiting out
        // the cooling run.
        CoolerActivity again = Robolectric.buildActivity(CoolerActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TaskFinishedActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }
}
