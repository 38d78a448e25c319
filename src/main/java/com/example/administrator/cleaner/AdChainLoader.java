/*
 * Loads one interstitial ad by walking an ordered list of ad unit and placement pairs, trying each
 * pair in turn until one loads or the list runs out, and then shows that ad. create builds the
 * chain and load starts it. loadNext advances currentIndex and tryLoadCurrent attempts that pair;
 * each failure or missing loader posts loadNext again through UiHandler. A successful load stores
 * the holder and stamps the time, which isReady checks against a 40-minute window. show forwards
 * display callbacks to the listener it was given, while destroy silences later load callbacks.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;

import com.example.administrator.cleaner.ad.lib.internal.loader.AdPlacementPair;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class AdChainLoader {

    private AdLoadListener<AdChainLoader> listener;
    private ArrayList<AdPlacementPair> adUnits = new ArrayList<>();
    private AdLayoutProvider adRequest;
    private boolean destroyed;
    /**
     * -1 means no pair has been tried yet; loadNext increments before reading, so the first
     * attempt uses index 0.
     */
    private int currentIndex = -1;
    private String placement;
    private AdHolder loadedAd;
    /**
     * Set by every show call; the callbacks built in showLoaded read this field, so a later show
     * call replaces the receiver.
     */
    private AdFailure closeListener;
    private Context context;
    private int id;
    /**
     * Milliseconds of the last successful load, compared in isReady.
     */
    private long loadTimestamp;
    private WeakReference<Activity> activityRef;

    private AdChainLoader(Activity activity, Context context) {
        this.context = context;
        this.activityRef = new WeakReference<>(activity);
        this.id = hashCode();
    }

    /**
     * A destroyed chain never reports errors, even ones already posted before destroy.
     */
    private void notifyError(LoadException e) {
        if (destroyed) {
            return;
        }

        if (listener != null) {
            listener.onAdError(e);
        }
    }

    private void notifyLoaded() {
        // The stamp is taken before the destroyed check, so it is updated even when the callback
        // is suppressed.
        loadTimestamp = System.currentTimeMillis();
        if (destroyed) {
            return;
        }

        if (listener != null) {
            listener.onAdLoaded(this);
        }
    }

    /**
     * Past the end of the list, or once destroyed, it posts a single error with an empty message
     * instead of trying further. Example: with two pairs, the third call makes currentIndex 2,
     * which is not below size 2, so the error path runs.
     */
    private void loadNext() {
        ++currentIndex;

        if (destroyed || currentIndex >= adUnits.size()) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    notifyError(new LoadException(""));
                }
            });
            return;
        }

        tryLoadCurrent();
    }

    private void tryLoadCurrent() {
        final AdPlacementPair pair = adUnits.get(currentIndex);
        AdLoader2 loader = AdLoader2.createInterstitialLoader(activityRef.get(), context, pair.getAdUnitId(), pair.getPlacementName(), adRequest);
        // A null loader counts as a failure of this pair, and the next pair is reached through a
        // zero-delay UiHandler post rather than a direct call.
        if (loader == null) {
            UiHandler.postDelayed(0, new Runnable() {
                @Override
                public void run() {
                    loadNext();
                }
            });

            return;
        }

        // The label is "int_" followed by this chain's placement.
        loader.setLabel("int_" + placement);

        loader.loadAd(new EmptyListener<AdHolder>() {
            @Override
            public void onAdEvent(String event, final String text) {
                UiHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdEvent(pair.getPlacementName(), pair.getAdUnitId());
                        }
                    }
                });
            }

            @Override
            public void onAdError(LoadException e) {
                // Any load error just moves on to the next pair; the error itself is not
                // forwarded.
                UiHandler.postDelayed(0, new Runnable() {
                    @Override
                    public void run() {
                        loadNext();
                    }
                });
            }

            @Override
            public void onAdLoaded(AdHolder loaded) {
                // Stored before notifyLoaded, so the listener can already use getAdType and
                // isReady.
                loadedAd = loaded;
                notifyLoaded();
            }
        });
    }


    /**
     * Ready only while not destroyed, holding an ad, and less than 2,400,000 ms (40 minutes) after
     * the load; loaded at t=0, it is ready at 39:59 but not at 40:00.
     */
    boolean isReady() {
        return !destroyed && loadedAd != null &&
                System.currentTimeMillis() - loadTimestamp < 40 * 60 * 1000L;
    }

    int getId() {
        return id;
    }

    public String getAdType() {
        // Returns the literal text "null", never a null reference.
        if (loadedAd == null) {
            return "null";
        }

        return loadedAd.getTag();
    }

    private AdChainLoader setPlacement(String placement) {
        this.placement = placement;
        return this;
    }

    private AdChainLoader setAdRequest(AdLayoutProvider adRequest) {
        this.adRequest = adRequest;
        return this;
    }

    static AdChainLoader create(Activity activity, Context context, String placement, List<AdPlacementPair> adUnits, AdLayoutProvider adRequest) {
        AdChainLoader chainLoader = new AdChainLoader(activity, context);
        chainLoader.addAdUnits(adUnits).setPlacement(placement).setAdRequest(adRequest);
        return chainLoader;
    }

    /**
     * Continues from the current index, so right after create the first pair is tried first.
     */
    void load(AdLoadListener<AdChainLoader> listener) {
        this.listener = listener;
        loadNext();
    }

    public void show(Activity activity, final AdFailure listener) {
        closeListener = listener;

        // With nothing to show, the listener gets onAdFailed and then onAdClosed on the UI thread,
        // matching the end of a normal display.
        if (loadedAd == null || destroyed) {
            if (listener != null) {
                UiHandler.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        if (listener != null) {
                            listener.onAdFailed(new LoadException(""));
                            listener.onAdClosed();
                        }
                    }
                });
            }

            return;
        }

        showLoaded(activity);
    }

    private void showLoaded(Activity activity) {
        AdDisplayHelper.showInterstitial(activity, placement, loadedAd, new AdFailure() {
            @Override
            public void onAdClicked(String type) {
                // The click is counted, and AdManager may go back, before the destroyed check;
                // only forwarding to closeListener is skipped on a destroyed chain.
                AdShowCounter.recordClick(context, AdUtils.baseName(type));

                if (AdManager.getInstance().getAdFactory().shouldGoBack(AdUtils.baseName(type))) {
                    AdManager.getInstance().goBack();
                }

                if (destroyed) {
                    return;
                }

                if (closeListener != null) {
                    closeListener.onAdClicked(type);
                }
            }

            @Override
            public void onAdClosed() {
                if (closeListener != null) {
                    closeListener.onAdClosed();
                }
            }

            @Override
            public void onAdShown(String type) {
                AdShowCounter.recordShow(context, AdUtils.baseName(type));
                if (closeListener != null) {
                    closeListener.onAdShown(type);
                }
            }

            @Override
            public void onAdFailed(LoadException e) {
                if (closeListener != null) {
                    closeListener.onAdFailed(e);
                }
            }
        });
    }

    /**
     * Only raises the flag and drops the load listener; loadedAd and closeListener stay, and later
     * show calls take the failure path.
     */
    void destroy() {
        destroyed = true;
        listener = null;
    }

    private AdChainLoader addAdUnits(List<AdPlacementPair> units) {
        // Appends in the given order and keeps duplicates, so a repeated pair is tried twice.
        adUnits.addAll(units);
        return this;
    }
}
