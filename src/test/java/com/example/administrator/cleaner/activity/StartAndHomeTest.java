/*
 * Tests the path from launch to the home screen and what the home screen does. The splash hands
 * off to MainActivity by itself, and the privacy dialog's choice is stored under a preference
 * flag. The tiles and the side icon open their screens and the drawer, the privacy row opens a web
 * page, and back shows an exit dialog. home() builds MainActivity and gives it one second of
 * looper time. Tests that are not about the privacy dialog first set the flag to true so the
 * dialog stays away. Each dialog is found through ShadowDialog.getLatestDialog.
 */
package com.example.administrator.cleaner.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.core.view.GravityCompat;

import com.example.administrator.cleaner.ExitConfirmDialog;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.PrivacyDialog;
import com.example.administrator.cleaner.base.activity.WebPageActivity;
import com.memory.cleaner.master.R;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StartAndHomeTest {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Advances only the main looper's clock; other threads are not waited for.
     */
    private static void idleFor(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /**
     * One second of fake time after setup, which the dialog checks below rely on.
     */
    private MainActivity home() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(1);
        return main;
    }

    @Test
    public void launcherReachesHomeOnItsOwn() {
        // The manifest's launcher entry must point at the splash.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
        // Eleven seconds of fake time is enough for the splash to move on without any input.
        idleFor(11);
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void privacyConsentIsKeptAndExitClosesTheApp() {
        MainActivity main = home();
        Dialog privacy = ShadowDialog.getLatestDialog();
        assertTrue(privacy instanceof PrivacyDialog && privacy.isShowing());
        // Accepting stores the flag as true and closes the dialog.
        privacy.findViewById(R.id.tv_ok).performClick();
        assertFalse(privacy.isShowing());
        assertTrue(PreferencesManager.getInstance().getBoolean("hash_agreed_privacy", false));
        main.finish();

        // Clears the recorded dialog, so a null afterwards shows that the second home screen
        // opened none.
        ShadowDialog.reset();
        home();
        assertEquals(null, ShadowDialog.getLatestDialog());

        // Resetting the flag brings the dialog back, and cancelling it must close the app within a
        // second.
        PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", false);
        MainActivity again = home();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_cancel).performClick();
        idleFor(1);
        assertTrue(again.isFinishing());
    }

    @Test
    public void tilesOpenTheirScreensAndTheSlideIconOpensTheDrawer() {
        // Agreed in advance, so no privacy dialog covers the home screen.
        PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", true);
        MainActivity main = home();
        main.findViewById(R.id.ll_boost).performClick();
        assertEquals(BoostActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.btn_clean).performClick();
        assertEquals(CleanActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.ll_head_left).performClick();
        // Lets the click's open request run on the looper.
        idleFor(1);
        DrawerLayout drawer = main.findViewById(R.id.drawer_layout);
        // The drawer slides in on draw frames, which the test host does not draw.
        drawer.computeScroll();
        assertTrue(drawer.isDrawerVisible(GravityCompat.START));
    }

    @Test
    public void privacyPageLoadsThePolicyUnderItsTitle() {
        PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", true);
        home().findViewById(R.id.layout_privacy).performClick();
        // The started intent is read from the application's shadow.
        Intent intent = shadowOf(app).getNextStartedActivity();
        WebPageActivity page = Robolectric.buildActivity(WebPageActivity.class, intent).setup().get();
        assertEquals(app.getString(R.string.privacy_policy),
                ((TextView) page.findViewById(R.id.tv_head_title)).getText().toString());
        // The web_view id belongs to a container, and the WebView is its first child.
        WebView web = (WebView) ((ViewGroup) page.findViewById(R.id.web_view)).getChildAt(0);
        // The shadow records the URL passed to loadUrl; nothing is fetched.
        assertEquals("http://policy.example/privacy/policy.html", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void backShowsTheExitDialogAndCancelKeepsTheAppOpen() {
        PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", true);
        PreferencesManager.getInstance().putBoolean("", true);
        // The controller is kept so the screen can be destroyed at the end.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        idleFor(1);
        MainActivity main = controller.get();
        // Back does not finish the screen at once; it opens the exit dialog.
        main.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitConfirmDialog && exit.isShowing());
        exit.findViewById(R.id.tv_cancel).performClick();
        assertFalse(exit.isShowing());
        assertFalse(main.isFinishing());
        assertNotNull(main.findViewById(R.id.drawer_layout));
        // Destroying the screen must unregister it from the default EventBus.
        controller.destroy();
        assertFalse("a closed screen hears no events", EventBus.getDefault().isRegistered(main));
    }
}
