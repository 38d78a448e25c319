/*
 * Runs a native interstitial ad end to end. A served configuration maps placement P_NI to one
 * source and unit, and an ad is then loaded for a bare host activity. Showing the ad starts
 * NativeInterstitialActivity, whose page renders the ad, reports the show to the listener and
 * finishes when its close button is clicked. The steps must run in this order, because the page
 * can only render what the earlier load produced.
 */
package com.example.administrator.cleaner;

import static com.example.administrator.cleaner.TestApp.findText;
import static com.example.administrator.cleaner.TestApp.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.example.administrator.cleaner.ad.lib.core.manager.general.NativeInterstitialActivity;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.memory.cleaner.master.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NativeInterstitialPageTest {
    @Test
    public void nativeInterstitialPageShowsTheStoredAdAndClosesOnItsButton() throws Exception {
        // The second argument is the key serveConfig waits for, so the load below starts only
        // after the app holds the placement.
        TestApp.serveConfig("{\"P_NI\": [\"google_n_i\"], \"P_NI/google_n_i\": \"ni-unit\"}", "P_NI");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final List<String> events = new ArrayList<>();
        int id = AdLoaderFacade.loadAds(activity, "test", AdRequestFactory.create("P_NI", false), null);
        // Runs the main looper so the load's posted callbacks complete before show is called.
        idle();
        assertTrue(AdLoaderFacade.show(activity, id, new AdFailure() {
            @Override
            public void onAdShown(String type) {
                events.add("shown " + type);
            }
        }));
        // Robolectric records started activities instead of launching them, so the page is built
        // by hand from the captured intent.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(NativeInterstitialActivity.class.getName(), intent.getComponent().getClassName());

        NativeInterstitialActivity page = Robolectric.buildActivity(NativeInterstitialActivity.class, intent).setup().get();
        idle();
        assertNotNull(findText(page.findViewById(R.id.ll_ad_root_view), "Ad ni-unit"));
        // The listener receives the source name from the configuration, and it fires only once the
        // page is up.
        assertEquals(List.of("shown google_n_i"), events);

        page.findViewById(R.id.iv_close).performClick();
        assertTrue(page.isFinishing());
    }
}
