/*
 * Exercises the ad loading pipeline under Robolectric against a served config that lists, per
 * placement, the networks to try and the ad unit of each. Each test records listener callbacks in
 * the events list and drains the main looper with idle, so asynchronous loads have finished before
 * the asserts. The tests cover the interstitial waterfall, the one-time show, expiry when the
 * clock advances, a placement with no ads, AdIntView moving on to the next network, reuse of a
 * preloaded cached ad, and a loader for every network type.
 */
package com.example.administrator.cleaner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.example.administrator.cleaner.TestApp.findText;
import static com.example.administrator.cleaner.TestApp.idle;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.example.administrator.cleaner.activity.MainActivity;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoadHelper;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
// The app's clock is the host's, so an ad can be aged by advancing it.
@Config(instrumentedPackages = "com.example.administrator.cleaner")
public class AdPipelineTest {
    /**
     * A plain Activity built fresh for each test; the loaders and views use it as their host.
     */
    private Activity activity;
    /**
     * The callback log in arrival order; tests compare it with exact expected sequences.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // Each placement maps to its networks in the order they are tried, and each placement/type
        // key names that network's ad unit; only the google entries get a unit here.
        TestApp.serveConfig("{\"P_INT\": [\"fb_i\", \"google_i\"], \"P_INT/google_i\": \"int-unit\","
                + " \"P_NATIVE\": [\"fb_n\", \"google_n\"], \"P_NATIVE/google_n\": \"native-unit\","
                + " \"P_NI\": [\"google_n_i\"], \"P_NI/google_n_i\": \"ni-unit\"}", "P_NI");
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private int loadInterstitial(String placement) {
        // The load is tagged "test" and each outcome is recorded; the returned id is the handle
        // that is later passed to isReady, getAdType and show.
        int id = AdLoaderFacade.loadAds(activity, "test", AdRequestFactory.create(placement, false), new EmptyListener() {
            @Override
            public void onAdLoaded(Object type) {
                events.add("loaded " + type);
            }

            @Override
            public void onAdError(LoadException e) {
                events.add("error");
            }
        });
        // Drains the main looper so the whole waterfall, including any network that gives no ad,
        // has run before the id is returned.
        idle();
        return id;
    }

    @Test
    public void homeShowsNoSplashInterstitialThatLoadedAfterItsFirstResume() {
        PreferencesManager.getInstance().putBoolean("hash_agreed_privacy", true);
        int id = AdLoaderFacade.loadAds(activity, "test", AdRequestFactory.create("P_INT", false), new EmptyListener());
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class,
                new Intent(activity, MainActivity.class).putExtra("intent_splash_interstitial_id", id)).setup();
        idle();
        // The ad loaded after home first resumed; coming back to home does not show it.
        assertTrue(AdLoaderFacade.isReady(id));
        // A pause and resume gives home a second resume with a ready ad; isReady staying true
        // shows the ad was not used.
        home.pause().resume();
        idle();
        assertTrue(AdLoaderFacade.isReady(id));
    }

    /**
     * Shared by the show tests; it writes shown, closed and failed callbacks into the same events
     * list as the load callbacks.
     */
    private final AdFailure recorder = new AdFailure() {
        @Override
        public void onAdShown(String type) {
            events.add("shown " + type);
        }

        @Override
        public void onAdClosed() {
            events.add("closed");
        }

        @Override
        public void onAdFailed(LoadException e) {
            events.add("failed");
        }
    };

    @Test
    public void interstitialLoadsDownTheWaterfallShowsOnceThenIsGone() {
        int id = loadInterstitial("P_INT");
        assertTrue(AdLoaderFacade.isReady(id));
        // fb_i is listed first but has no unit in the config, and the ad that ends up ready is
        // google_i.
        assertEquals("google_i", AdLoaderFacade.getAdType(id));

        assertTrue(AdLoaderFacade.show(activity, id, recorder));
        idle();
        // Load, show and close arrive as one sequence in events, and the close comes during idle
        // with no user action.
        assertEquals(List.of("loaded google_i", "shown google_i", "closed"), events);

        // A shown interstitial is used up: the id is no longer ready, and a second show returns
        // false.
        assertFalse(AdLoaderFacade.isReady(id));
        assertFalse(AdLoaderFacade.show(activity, id, recorder));
    }

    @Test
    public void loadedInterstitialExpiresAfterFortyMinutes() {
        int id = loadInterstitial("P_INT");
        // 39 minutes is still inside the forty-minute lifetime.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(39));
        assertTrue(AdLoaderFacade.isReady(id));
        // Two more minutes makes 41, past the limit, so the ad is no longer ready and show refuses
        // it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(2));
        assertFalse(AdLoaderFacade.isReady(id));
        assertFalse(AdLoaderFacade.show(activity, id, recorder));
    }

    @Test
    public void placementWithoutAdsFailsAndAShowWithoutAdReportsFailedAndClosed() {
        // P_NONE is not in the served config, so the load reports a single error and never loads.
        int id = loadInterstitial("P_NONE");
        assertEquals(List.of("error"), events);
        assertFalse(AdLoaderFacade.show(activity, id, recorder));
    }

    /**
     * Puts a fresh AdIntView in the activity's content, starts a load and drains the looper;
     * errors are logged by isRecoverable, as "last error" when true and "error" when false.
     */
    private AdIntView showInLayout(AdRequest2 request) {
        AdIntView view = new AdIntView(activity);
        activity.setContentView(view);
        view.init(activity, request, new NoOpAdListener() {
            @Override
            public void onAdLoaded(ObjectHolder ad) {
                events.add("loaded");
            }

            @Override
            public void onAdError(LoadException e) {
                events.add(e.isRecoverable() ? "last error" : "error");
            }

            @Override
            public void onAdShown(String type) {
                events.add("shown " + type);
            }
        });
        view.load(true);
        idle();
        return view;
    }

    @Test
    public void adIntViewShowsTheFirstPlacementThatLoadsAfterOneThatFails() {
        AdIntView view = showInLayout(new AdRequest2(activity, "P_NATIVE", "", "", ""));
        // fb_n fails first with a non-recoverable error, then google_n loads and is shown; the
        // ad's text carries the unit from the config.
        assertEquals(List.of("error", "loaded", "shown google_n"), events);
        assertNotNull(findText(view, "Ad native-unit"));
    }

    @Test
    public void preloadedBannerIsReusedByTheAdIntView() {
        // Preloads with the application context and no listener; the returned id is the key the
        // cache is checked with.
        final int id = AdLoadHelper.tryLoad(RuntimeEnvironment.getApplication(), new AdRequest2(activity, "P_NATIVE", "", "", ""), null);
        idle();
        assertTrue(AdCacheManager.getInstance().isCached(id));

        // The view's own ad unit is empty, so only the preloaded ad can fill it.
        AdIntView view = showInLayout(new AdRequest2(activity, "P_NATIVE", "", "", "") {
            @Override
            public String getAdUnitId(String type) {
                return "";
            }

            @Override
            public int getGenId(String type) {
                return id;
            }
        });
        assertEquals("loaded", events.get(0));
        assertNotNull(findText(view, "Ad native-unit"));
        // Putting the ad into the view removes it from the cache, so the same preloaded ad cannot
        // be used twice.
        assertFalse(AdCacheManager.getInstance().isCached(id));
    }

    @Test
    public void everyNetworksLoaderLoadsOnItsStandIn() {
        AdRequest2 provider = new AdRequest2(activity, "P_NATIVE", "", "", "");
        AdLoadListener<AdHolder> listener = new EmptyListener<AdHolder>() {
            @Override
            public void onAdLoaded(AdHolder ad) {
                // The tag is the type the ad was loaded for, which the set compare below relies
                // on.
                events.add(ad.getTag());
            }
        };
        List<String> types = List.of("google_n", "google_b", "fb_n", "fb_nb", "applovin_b", "unity_b", "mopub_n");
        for (String type : types) {
            AdLoader2.create(activity, type, "unit", provider).loadAd(listener);
        }
        List<String> fullScreen = List.of("google_i", "google_o", "applovin_i", "unity_i", "mopub_i");
        for (String type : fullScreen) {
            AdLoader2.createInterstitialLoader(activity, activity, "unit", type, provider).loadAd(listener);
        }
        idle();
        Set<String> all = new HashSet<>(types);
        all.addAll(fullScreen);
        // The set compare proves every type loaded; the size compare on the next line rules out
        // any type loading twice.
        assertEquals(all, new HashSet<>(events));
        assertEquals(all.size(), events.size());
    }
}
