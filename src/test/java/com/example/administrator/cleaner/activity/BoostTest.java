/*
 * Drives the boost screen end to end under Robolectric. It fakes installed packages, launcher and
 * home entries and an input method through the shadow package manager and input-method manager,
 * then runs BoostActivity until it starts TaskFinishedActivity. install and installPackage fill
 * the shadow package manager before any screen is built, so the boost sees those apps on its first
 * query. boostToResult checks the result page. The test then polls the shadow ActivityManager for
 * the last background kill, and opens the screen a second time to check that the cool-down skips
 * straight to the result.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.example.administrator.cleaner.base.activity.TaskFinishedActivity;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
public class BoostTest {
    /**
     * The Robolectric application whose package manager and system services the activities under
     * test use, so registering on it before a screen is built is what makes the fake apps visible.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Registers a launchable activity named packageName + ".Main" under ACTION_MAIN with the given
     * category. A second call for the same package with another category, as for the home app,
     * adds a second resolve entry.
     */
    private void install(String packageName, boolean system, String category) {
        // The app's own package is already known to the package manager, so only its launcher
        // entry is added.
        if (!packageName.equals(app.getPackageName())) {
            installPackage(packageName, system);
        }
        ResolveInfo resolve = new ResolveInfo();
        resolve.activityInfo = new ActivityInfo();
        resolve.activityInfo.packageName = packageName;
        resolve.activityInfo.name = packageName + ".Main";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_MAIN).addCategory(category), resolve);
    }

    /**
     * Adds a PackageInfo with an ApplicationInfo for the package; nothing else about the app is
     * filled in.
     */
    private void installPackage(String packageName, boolean system) {
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = packageName;
        if (system) {
            // FLAG_SYSTEM is the only flag ever set, and only when system is true; it is what
            // marks the vendor package as a system app.
            info.applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        }
        shadowOf(app.getPackageManager()).installPackage(info);
    }

    /**
     * Builds the boost screen, gives it window focus, then advances the main looper by 20 seconds
     * of fake time so its delayed steps run until it starts the result page. The result intent
     * then builds a TaskFinishedActivity, whose title and description must be the boost strings.
     */
    private TaskFinishedActivity boostToResult() {
        BoostActivity boost = Robolectric.buildActivity(BoostActivity.class).setup().windowFocusChanged(true).get();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        // getNextStartedActivity gives null when nothing was started, so a boost that never
        // reaches the result fails on the next line with a NullPointerException rather than an
        // assertion message.
        Intent result = shadowOf(boost).getNextStartedActivity();
        assertEquals(TaskFinishedActivity.class.getName(), result.getComponent().getClassName());
        TaskFinishedActivity page = Robolectric.buildActivity(TaskFinishedActivity.class, result).setup().get();
        assertEquals(app.getString(R.string.boost), ((TextView) page.findViewById(R.id.tv_head_title)).getText().toString());
        assertEquals(app.getString(R.string.optimized_2),
                ((TextView) page.findViewById(R.id.tv_finished_result_description)).getText().toString());
        return page;
    }

    @Test
    public void boostStopsUnprotectedAppsThenShowsTheResultAndRestsForItsCooldown() throws Exception {
        // Five packages are set up: a plain user app, a system app, a home launcher, the keyboard
        // and this app itself. Of these, only the user app is expected to be killed.
        install("com.user.game", false, Intent.CATEGORY_LAUNCHER);
        install("com.vendor.system", true, Intent.CATEGORY_LAUNCHER);
        install("com.home.launcher", false, Intent.CATEGORY_LAUNCHER);
        // The same package gets both a launcher entry and a home entry, so it shows in the
        // launcher list yet is expected to be spared as the home app.
        install("com.home.launcher", false, Intent.CATEGORY_HOME);
        install("com.keyboard.ime", false, Intent.CATEGORY_LAUNCHER);
        install(app.getPackageName(), false, Intent.CATEGORY_LAUNCHER);
        // Makes the keyboard package the one listed input method, so it is expected to be spared
        // even though it has a launcher entry.
        InputMethodInfo keyboard = new InputMethodInfo("com.keyboard.ime", "com.keyboard.ime.Service", "Keyboard", null);
        shadowOf((InputMethodManager) app.getSystemService(Context.INPUT_METHOD_SERVICE))
                .setInputMethodInfoList(Collections.singletonList(keyboard));
        ActivityManager activityManager = (ActivityManager) app.getSystemService(Context.ACTIVITY_SERVICE);

        boostToResult();
        // Kills run in the launcher list's order, the user app first: any later kill of a
        // protected package would be the last one.
        for (int i = 0; i < 50 && shadowOf(activityManager).getBackgroundPackage() == null; i++) {
            // The wait runs in real time, not looper time: up to 50 polls of 100 ms, about five
            // seconds, until some background package is recorded.
            Thread.sleep(100);
        }
        // The shadow keeps only the last package passed to killBackgroundProcesses, not a list of
        // them.
        assertEquals("com.user.game", shadowOf(activityManager).getBackgroundPackage());

        // Within the cool-down the screen goes straight to the result.
        BoostActivity again = Robolectric.buildActivity(BoostActivity.class).setup().get();
        // idle() runs only tasks that are already due, so the second screen must start the result
        // without waiting out any delay.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(TaskFinishedActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
        // Nothing else may be started after the result page.
        assertNull(shadowOf(again).getNextStartedActivity());
    }
}
