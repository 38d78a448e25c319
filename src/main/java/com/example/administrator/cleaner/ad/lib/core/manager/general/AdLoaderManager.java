/*
 * Runs a waterfall of ad placements for one AdIntView. The placement ids from an AdLayoutProvider
 * are tried in list order, one at a time, each through an AdLoader2 that is created on first use
 * and then cached. load picks the next placement, and the first load may jump to a placement
 * already cached in AdCacheManager; startLoading then hands that placement to the inner
 * LoadListener. LoadListener's callbacks update the shared fields currentIndex, currentPlacement
 * and shownPlacement, forward events to the caller's InterstitialAdListener2 and post another
 * load(false) after a failure. After destroy, the destroyed flag makes most callbacks return
 * early.
 */
package com.example.administrator.cleaner.ad.lib.core.manager.general;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.AdFailure;
import com.example.administrator.cleaner.NoOpAdListener;
import com.example.administrator.cleaner.AdShowCounter;
import com.example.administrator.cleaner.LoadException;
import com.example.administrator.cleaner.AdLoadListener;
import com.example.administrator.cleaner.InterstitialAdListener2;
import com.example.administrator.cleaner.AdUtils;
import com.example.administrator.cleaner.UiHandler;
import com.example.administrator.cleaner.ObjectHolder;
import com.example.administrator.cleaner.AdLayoutProvider;
import com.example.administrator.cleaner.AdDisplayHelper;
import com.example.administrator.cleaner.AdCacheManager;
import com.example.administrator.cleaner.LoadTimeStore;
import com.example.administrator.cleaner.AdHolder;
import com.example.administrator.cleaner.AdLoader2;
import com.example.administrator.cleaner.AdConfigCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdLoaderManager {
    private Context context;
    private InterstitialAdListener2 callback;
    private AdIntView adContainer;

    /**
     * Set once by destroy and checked by callbacks and posted runnables, which can still arrive
     * after destroy.
     */
    private boolean destroyed;
    private AdHolder adData;
    private View adView;
    private AdLayoutProvider placementConfig;

    /**
     * Holds one loader per placement string; getLoader fills it on first use and destroy empties
     * it.
     */
    private HashMap<String, AdLoader2> loaderCache = new HashMap<>();
    private List<String> placementList = new ArrayList<>();
    private Map<String, String> adUnitIds = new HashMap<>();
    private String placementIdText;
    /**
     * Position in placementList of the placement being tried; -1 means none has been tried yet, so
     * the next nextPlacement call yields index 0.
     */
    private int currentIndex = -1;
    private boolean firstLoad = true;
    /**
     * The string "null" marks that no request is in flight; canLoad refuses to start while this
     * holds a real placement.
     */
    private String currentPlacement = "null";
    /**
     * Last placement reported as shown; while it is set, canLoad waits for that placement's loader
     * to report isFinished.
     */
    private String shownPlacement = "null";

    private LoadListener listener;

    public AdLoaderManager(@Nullable Context context, @Nullable AdIntView adIntView,
                           @Nullable AdLayoutProvider placementConfig, InterstitialAdListener2 listener) {

        // The placement list and the ad unit id map are built here, at construction, by copying
        // from the provider.
        this.placementIdText = "" + placementConfig.getPlacementId();
        this.context = context;
        this.placementConfig = placementConfig;
        this.adContainer = adIntView;
        this.listener = new LoadListener();
        // Defaulting to a no-op listener lets every callback call callback without a null check.
        this.callback = listener == null ? new NoOpAdListener() : listener;

        loadPlacements();
    }

    private void init() {
    }

    private int getWrappedIndex() {
        // Callers use this only after checking that currentIndex is within 0..size-1, so the
        // modulo leaves it unchanged; for example, index 2 of 3 stays 2.
        return currentIndex % placementList.size();
    }

    private void saveLoadTime() {
        LoadTimeStore.getInstance(context).save(placementConfig.getLoadTime(AdUtils.baseName(shownPlacement)));
    }

    private void loadPlacements() {
        placementList.clear();
        List<String> placementIds = placementConfig.getPlacementIds();
        if (placementIds != null) {
            placementList.addAll(placementIds);
        }
        // With no ids the unit id map stays empty, and canLoad reports an error on every load.
        if (placementList.isEmpty())
            return;

        for (String placement : placementList) {
            adUnitIds.put(placement, placementConfig.getAdUnitId(placement));
        }

        init();
    }

    private void startLoading() {
        // If the loader cannot be created, the else branch posts an error, so the failure takes
        // the same onAdError path and the waterfall moves on.
        AdLoader2 loader = getLoader(currentPlacement);
        if (loader != null) {
            // The preload id and label are set before each loadAd, so a cached loader that is
            // reused gets the provider's current values.
            loader.setPreloadId(placementConfig.getGenId(AdUtils.baseName(currentPlacement)));
            loader.setLabel(placementConfig.getPlacementId());
            loader.loadAd(listener);
        } else {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdError(new LoadException(""));
                }
            });
        }
    }

    private String nextPlacement() {
        // Pre-increments, so starting from -1 it returns entry 0; once the index reaches the end
        // (3 in a list of 3), it returns the "null" marker instead of wrapping.
        return ++currentIndex < placementList.size() ? placementList.get(getWrappedIndex()) : "null";
    }

    /**
     * Asks AdCacheManager whether the provider's general id already has a cached ad; if so,
     * returns the list position whose base name matches that ad's placement, so the first load
     * starts there; otherwise returns -1.
     */
    private int findPlacementIndex() {
        if (placementConfig == null) return -1;

        int genId = placementConfig.getGenId("");
        if (genId != -1 && AdCacheManager.getInstance().isCached(genId)) {
            String cachedPlacement = AdCacheManager.getInstance().getCachedPlacement(genId);
            for (int i = 0; i < placementList.size(); i++) {
                if (AdUtils.equalsBaseName(cachedPlacement, placementList.get(i))) {
                    return i;
                }
            }
        }

        return -1;
    }

    private void showTimedOverlay() {
        // The overlay time is looked up by the base name of the loaded ad's tag; a duration of
        // zero or less shows no overlay.
        final long duration = placementConfig.getOverlayDuration(AdUtils.baseName(adData.getTag()));
        if (duration > 0) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The runnable runs later, so destroy may have happened in between.
                    if (destroyed)
                        return;
                    AdOverlay.show(context, adContainer, duration);
                }
            });
        }
    }

    private boolean canLoad() {
        // An empty list is reported to the listener asynchronously, the same way other load errors
        // reach the caller.
        if (placementList == null || placementList.isEmpty()) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onAdError(new LoadException(""));
                }
            });
            return false;
        }
        if (!AdUtils.equalsBaseName(currentPlacement, "null")) {
            return false;
        }
        if (AdUtils.equalsBaseName(shownPlacement, "null")) {
            return true;
        } else {
            // getLoader may create the loader at this point if it is not cached; the load is
            // refused when creation returns null or the loader has not finished.
            return getLoader(shownPlacement) != null ? getLoader(shownPlacement).isFinished() : false;
        }
    }

    /**
     * Returns true only when a request was actually started. restart only rewinds currentIndex,
     * and on the first call findPlacementIndex replaces it anyway. Example with [a, b, c] and
     * nothing cached: the first load picks a (index 0), and each load(false) after an error picks
     * b, then c; a fourth load gets the "null" marker, posts an error and returns false.
     */
    public boolean load(boolean restart) {
        if (restart) {
            currentIndex = -1;
        }
        if (canLoad()) {
            if (firstLoad) {
                currentIndex = findPlacementIndex();
                if (currentIndex != -1) {
                    currentPlacement = placementList.get(getWrappedIndex());
                } else {
                    currentPlacement = nextPlacement();
                }
                firstLoad = false;
            } else {
                currentPlacement = nextPlacement();
            }
            if (!AdUtils.equalsBaseName(currentPlacement, "null")) {
                startLoading();
                return true;
            } else {
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onAdError(new LoadException(""));
                    }
                });
            }
        }
        return false;
    }

    public void destroy() {
        // Nulling the container and setting the flag first stops posted overlay runnables and most
        // callbacks from touching the view.
        this.adContainer = null;
        this.destroyed = true;
        for (Map.Entry<String, AdLoader2> entry : loaderCache.entrySet()) {
            entry.getValue().destroy();
        }
        loaderCache.clear();
        // The caller is told last, after every loader has been destroyed and the cache emptied.
        callback.onDestroy();
    }

    private AdLoader2 getLoader(String placement) {
        AdLoader2 loader = null;
        // A null or empty name gets no loader; a failed create is not cached, so the next call
        // tries again.
        if (!TextUtils.isEmpty(placement)) {
            loader = loaderCache.get(placement);
            if (loader == null) {
                loader = AdLoader2.create(context, placement, adUnitIds.get(placement), placementConfig);
                if (loader != null) {
                    loaderCache.put(placement, loader);
                }
            }
        }
        return loader;
    }

    /**
     * A single instance is handed to every loader and to AdDisplayHelper, so events from any
     * placement update the same outer fields.
     */
    private class LoadListener implements AdLoadListener<AdHolder>, AdFailure {

        @Override
        public void onAdShown(String placement) {
            // The show is counted before the destroyed check, so it is recorded even after
            // destroy.
            AdShowCounter.recordShow(context, AdUtils.baseName(placement));
            if (destroyed)
                return;
            callback.onAdShown(placement);
            // Recording the shown placement makes canLoad wait for this loader to finish before it
            // allows the next load.
            shownPlacement = placement;

            // cover the ad with a click-blocking overlay for a configured time
            showTimedOverlay();
        }

        @Override
        public void onAdLoaded(AdHolder nativeAd) {
            if (destroyed)
                return;
            // Clearing the in-flight marker lets the next load call pass canLoad.
            currentPlacement = "null";
            adData = nativeAd;

            callback.onAdLoaded(new ObjectHolder(adData));

            adView = AdDisplayHelper.bindAdView(placementIdText, context, adContainer,
                    adData, placementConfig, listener);
        }

        @Override
        public void onAdEvent(String event, String text) {
            if (destroyed)
                return;
            callback.onAdEvent(event, text);
        }

        @Override
        public void onAdClicked(String placement) {
            // When the config flag for the placement's base name is set, the container is hidden
            // on click.
            if (AdConfigCenter.getInstance().getConfigProvider().configFlag(AdUtils.baseName(placement))) {
                // close ad view
                adContainer.setVisibility(View.GONE);
            }

            // click event
            AdShowCounter.recordClick(context, AdUtils.baseName(placement));

            if (destroyed)
                return;
            // Reports the last shown placement to the caller, not the placement passed in.
            callback.onAdClicked(shownPlacement);

            // save load time
            saveLoadTime();
        }

        @Override
        public void onAdClosed() {
            if (destroyed)
                return;
        }

        @Override
        public void onAdError(LoadException err) {
            if (destroyed)
                return;

            LoadException error = new LoadException(err);
            // The recoverable flag is true when currentIndex is at or past the last entry, for
            // example index 2 of 3.
            error.setRecoverable(isLastPlacement());
            callback.onAdError(error);
            // reload
            currentPlacement = "null";
            UiHandler.postDelayed(0L, new Runnable() {
                @Override
                public void run() {
                    // Retries stop at the last placement: with 3 placements, an error at index 1
                    // retries with index 2, but an error at index 2 does not retry.
                    if (destroyed || placementList == null || isLastPlacement())
                        return;
                    load(false);
                }
            });
        }

        @Override
        public void onAdFailed(LoadException error) {
            if (destroyed)
                return;

            LoadException failure = new LoadException(error);
            failure.setRecoverable(isLastPlacement());
            callback.onAdFailed(failure);
            // reload
            UiHandler.postDelayed(0L, new Runnable() {
                @Override
                public void run() {
                    if (destroyed) return;
                    load(false);
                }
            });
        }

        private boolean isLastPlacement() {
            return currentIndex >= placementList.size() - 1;
        }
    }


    @Override
    public String toString() {
        return "";
    }
}
