/*
 * Presents preloaded ads from several networks. bindAdView places banner and native ads into a
 * caller's RelativeLayout, and showInterstitial shows full-screen formats; each picks a routine
 * from the base name of the AdHolder's tag. Each routine takes the SDK object from the holder,
 * attaches that SDK's listener and turns its events into the caller's AdFailure callbacks, either
 * directly, through the zero-delay post helpers, or through UiHandler and ThreadUtil tasks. Native
 * interstitials are stored in NativeAdCache and launched through NativeInterstitialActivity
 * instead. Layout ids, view ids and clickable-area flags come from AdLayoutProvider, and an
 * unmatched tag posts onAdFailed.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.applovin.mediation.MaxAd;
import com.bumptech.glide.Glide;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdViewAdListener;
import com.applovin.mediation.ads.MaxAdView;
import com.applovin.mediation.ads.MaxInterstitialAd;
import com.example.administrator.cleaner.ad.lib.core.manager.general.NativeInterstitialActivity;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.OnUserEarnedRewardListener;
import com.google.android.gms.ads.appopen.AppOpenAd;
import com.google.android.gms.ads.formats.UnifiedNativeAd;
import com.google.android.gms.ads.formats.UnifiedNativeAdView;
import com.google.android.gms.ads.rewarded.RewardItem;
import com.google.android.gms.ads.rewardedinterstitial.RewardedInterstitialAd;
import com.mopub.mobileads.MoPubErrorCode;
import com.mopub.mobileads.MoPubInterstitial;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.AdapterHelper;
import com.mopub.nativeads.NativeAd;
import com.safedk.android.internal.special.SpecialsBridge;
import com.unity3d.ads.IUnityAdsShowListener;
import com.unity3d.ads.UnityAds;
import com.unity3d.services.banners.BannerErrorInfo;
import com.unity3d.services.banners.BannerView;

import java.util.ArrayList;
import java.util.List;

public class AdDisplayHelper {
    /**
     * Defers onAdShown with the given tag through ThreadUtil.postToMainDelayed with a zero delay,
     * so the caller's callback runs as a later queued task rather than inside the SDK listener.
     * The null check sits inside the task, so a null adFailure just makes the task do nothing.
     */
    private static void postAdShown(String tag, AdFailure adFailure) {
        ThreadUtil.postToMainDelayed(0, new Runnable() {
            @Override
            public void run() {
                if (adFailure != null) {
                    adFailure.onAdShown(tag);
                }
            }
        });
    }

    /**
     * The holder's data is the Unity placement id handed to UnityAds.show. Start, click and
     * completion map to shown, clicked and closed, called directly from the listener with the
     * fixed tag "unity_i" rather than the holder's tag. Any completion state counts as closed.
     * Show failures are not forwarded to adFailure.
     */
    private static void showUnityAd(final Activity activity, String code, AdHolder<String> adHolder, AdFailure adFailure) {
        UnityAds.show(activity, adHolder.getData(), new IUnityAdsShowListener() {
            @Override
            public void onUnityAdsShowFailure(String placementId, UnityAds.UnityAdsShowError unityAdsShowError, String message) {

            }

            @Override
            public void onUnityAdsShowStart(String placementId) {
                if (adFailure != null) {
                    adFailure.onAdShown("unity_i");
                }
            }

            @Override
            public void onUnityAdsShowClick(String placementId) {
                if (adFailure != null) {
                    adFailure.onAdClicked("unity_i");
                }
            }

            @Override
            public void onUnityAdsShowComplete(String placementId, UnityAds.UnityAdsShowCompletionState unityAdsShowCompletionState) {
                if (adFailure != null) {
                    adFailure.onAdClosed();
                }
            }
        });
    }

    /**
     * Stores holder and callback in the NativeAdCache singleton under code, then passes the value
     * store returns to NativeInterstitialActivity.launchWithId. No listener is attached here, so
     * reporting for this format depends on whatever consumes that cache entry.
     */
    private static void showNativeInterstitial(String code, AdHolder<NativeAd> holder, AdFailure adFailure) {
        NativeInterstitialActivity.launchWithId(
                NativeAdCache.getInstance().store(code, holder, adFailure)
        );
    }

    /**
     * Chooses a binder from the base name of the holder's tag, as judged by AdUtils, and returns
     * that binder's view. The native interstitial names "google_n_i", "fb_n_i" and "mopub_n_i"
     * also bind inline here. On failure the Google and Facebook native binders return null, while
     * the banner binders return the container they were given. For example, a tag whose base name
     * is "applovin_rb" reaches bindApplovinBannerAd and gets the RelativeLayout back.
     */
    public static View bindAdView(String code, final Context context, @NonNull RelativeLayout relativeLayout, @NonNull AdHolder holder, AdLayoutProvider adLayoutProvider, final AdFailure adFailure) {
        String tag = holder.getTag();
        if (AdUtils.matchesAnyBaseName(tag, "google_n", "google_n_i")) {
            return bindGoogleNativeAd(context, relativeLayout, holder, adLayoutProvider, adFailure);
        }

        if (AdUtils.equalsBaseName(tag, "google_b")) {
            return bindGoogleBannerAd(relativeLayout, holder, adFailure);
        }

        if (AdUtils.matchesAnyBaseName(tag, "fb_n", "fb_n_i")) {
            return bindFacebookNativeAd(context, relativeLayout, holder, adLayoutProvider, adFailure);
        }
        if (AdUtils.equalsBaseName(tag, "fb_nb")) {
            return bindFacebookNativeBannerAd(context, relativeLayout, holder, adLayoutProvider, adFailure);
        }
        if (AdUtils.equalsBaseName(tag, "fb_b")) {
            return bindFacebookBannerAd(relativeLayout, holder, adFailure);
        }
        if (AdUtils.matchesAnyBaseName(tag, "applovin_b", "applovin_rb")) {
            return bindApplovinBannerAd(relativeLayout, holder, adFailure);
        }
        if (AdUtils.equalsBaseName(tag, "unity_b")) {
            return bindUnityBannerAd(relativeLayout, holder, adFailure);
        }
        if (AdUtils.equalsBaseName(tag, "mopub_b")) {
            return bindMopubBannerAd(relativeLayout, holder, adFailure);
        }
        if (AdUtils.matchesAnyBaseName(tag, "mopub_n", "mopub_nb", "mopub_n_i")) {
            return bindMopubNativeAd(context, relativeLayout, holder, adLayoutProvider, adFailure);
        }

        // No branch matched, so null is returned and the failure is reported through
        // UiHandler.post with an empty-message LoadException rather than thrown.
        if (adFailure != null) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(""));
                    }
                }
            });
        }
        return null;
    }

    /**
     * Counterpart of bindAdView for full-screen formats. The first matching base name picks the
     * show routine and the method returns right after it, so at most one routine runs. Results are
     * reported only through adFailure. "fb_n_i", "google_n_i" and "mopub_n_i" go through
     * NativeAdCache and NativeInterstitialActivity instead of an SDK show call. An unmatched tag
     * posts onAdFailed with an empty-message LoadException.
     */
    public static void showInterstitial(Activity activity, String code, AdHolder holder, AdFailure adFailure) {
        String tag = holder.getTag();
        if (AdUtils.equalsBaseName(tag, "google_i")) {
            showGoogleInterstitial(holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "fb_i")) {
            showFacebookInterstitial(holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "fb_n_i")) {
            showFacebookNativeInterstitial(code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "google_n_i")) {
            showGoogleNativeInterstitial(code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "google_o")) {
            showAppOpenAd(activity, code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "google_ri")) {
            showRewardedInterstitial(activity, code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "applovin_i")) {
            showApplovinInterstitial(activity, code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "unity_i")) {
            showUnityAd(activity, code, holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "mopub_i")) {
            showMopubInterstitial(holder, adFailure);
            return;
        }
        if (AdUtils.equalsBaseName(tag, "mopub_n_i")) {
            showNativeInterstitial(code, holder, adFailure);
            return;
        }
        if (adFailure != null) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(""));
                    }
                }
            });
        }
    }

    /**
     * Replaces any earlier listener on the MaxInterstitialAd, then shows it. Displayed, hidden and
     * clicked events go through the post helpers with the holder's tag. The load and display
     * failure callbacks are empty, so a failed show is not forwarded to adFailure.
     */
    private static void showApplovinInterstitial(Activity activity, String code, final AdHolder<MaxInterstitialAd> adHolder, final AdFailure adFailure) {
        MaxInterstitialAd data = adHolder.getData();
        data.setListener(new MaxAdListener() {
            @Override
            public void onAdLoaded(MaxAd maxAd) {

            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                postAdShown(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {
                postAdClosed(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                postAdClick(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {

            }
        });
        // The listener is set first so that the display and hide events produced by this show
        // reach it.
        data.showAd();
    }

    /**
     * Sets the full-screen callback before show, so dismissal and display become posted onAdClosed
     * and onAdShown with the holder's tag. The reward listener given to show is empty, so earned
     * rewards are not reported, and show failures have no handler here.
     */
    private static void showRewardedInterstitial(final Activity activity, String code, final AdHolder<RewardedInterstitialAd> adHolder, final AdFailure adFailure) {
        RewardedInterstitialAd interstitialAd = adHolder.getData();
        interstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                postAdClosed(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                postAdShown(adHolder.getTag(), adFailure);
            }
        });
        interstitialAd.show(activity, new OnUserEarnedRewardListener() {
            @Override
            public void onUserEarnedReward(@NonNull RewardItem rewardItem) {

            }
        });
    }

    /**
     * Uses the same listener-then-show order as the AppLovin path, but every event carries the
     * fixed tag "mopub_i" instead of the holder's tag. Load and failure callbacks are not
     * forwarded.
     */
    private static void showMopubInterstitial(final AdHolder<MoPubInterstitial> adHolder, final AdFailure adFailure) {
        MoPubInterstitial data = adHolder.getData();
        data.setInterstitialAdListener(new MoPubInterstitial.InterstitialAdListener() {
            @Override
            public void onInterstitialLoaded(MoPubInterstitial interstitial) {

            }

            @Override
            public void onInterstitialFailed(MoPubInterstitial interstitial, MoPubErrorCode errorCode) {

            }

            @Override
            public void onInterstitialShown(MoPubInterstitial interstitial) {
                postAdShown("mopub_i", adFailure);
            }

            @Override
            public void onInterstitialClicked(MoPubInterstitial interstitial) {
                postAdClick("mopub_i", adFailure);
            }

            @Override
            public void onInterstitialDismissed(MoPubInterstitial interstitial) {
                postAdClosed("mopub_i", adFailure);
            }
        });
        data.show();
    }

    /**
     * Defers onAdClicked with the tag through a zero-delay ThreadUtil post, mirroring postAdShown;
     * the null check runs inside the task.
     */
    private static void postAdClick(final String tag, final AdFailure adFailure) {
        ThreadUtil.postToMainDelayed(0, new Runnable() {
            @Override
            public void run() {
                if (adFailure != null) {
                    adFailure.onAdClicked(tag);
                }
            }
        });
    }

    /**
     * The tag is unused because onAdClosed takes no tag.
     */
    private static void postAdClosed(final String tag, final AdFailure adFailure) {
        ThreadUtil.postToMainDelayed(0, new Runnable() {
            @Override
            public void run() {
                if (adFailure != null) {
                    adFailure.onAdClosed();
                }
            }
        });
    }

    /**
     * Attaches the listener through buildLoadAdConfig().withAdListener(...).build() and then calls
     * show. Unlike the AppLovin and Google full-screen paths, the listener calls adFailure
     * directly rather than posting. onError is empty, so SDK-reported errors are not forwarded.
     * Only an exception thrown from getData, the config chain or show reaches the catch.
     */
    private static void showFacebookInterstitial(final AdHolder<InterstitialAd> adHolder, final AdFailure adFailure) {
        try {
            final InterstitialAd data = adHolder.getData();
            data.buildLoadAdConfig()
                    .withAdListener(new InterstitialAdListener() {
                        @Override
                        public void onInterstitialDisplayed(Ad ad) {
                            if (adFailure != null) {
                                adFailure.onAdShown(adHolder.getTag());
                            }
                        }

                        @Override
                        public void onInterstitialDismissed(Ad ad) {
                            if (adFailure != null) {
                                adFailure.onAdClosed();
                            }
                        }

                        @Override
                        public void onError(Ad ad, AdError adError) {
                        }

                        @Override
                        public void onAdLoaded(Ad ad) {
                        }

                        @Override
                        public void onAdClicked(Ad ad) {
                            if (adFailure != null) {
                                adFailure.onAdClicked(adHolder.getTag());
                            }
                        }

                        @Override
                        public void onLoggingImpression(Ad ad) {

                        }
                    })
                    .build();
            data.show();
        } catch (final Exception e) {
            // The caught exception is wrapped in a LoadException and delivered through
            // UiHandler.post, with the callback null check inside the task.
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(e));
                    }
                }
            });
        }
    }

    /**
     * Performs the same NativeAdCache hand-off as the MoPub native interstitial, with a Facebook
     * native ad in the holder.
     */
    private static void showFacebookNativeInterstitial(String code, AdHolder<com.facebook.ads.NativeAd> holder, AdFailure adFailure) {
        NativeInterstitialActivity.launchWithId(
                NativeAdCache.getInstance().store(code, holder, adFailure));
    }

    /**
     * Renders a Facebook native ad into viewGroup. It clears the group, inflates the tag's layout,
     * adds the options badge, fills headline, body and call-to-action, selects clickable views
     * from flags and registers everything with the ad. Any exception in that sequence posts
     * onAdFailed and returns null. On success onAdShown is posted right after binding, not on the
     * SDK impression callback, which is empty here.
     */
    private static View bindFacebookNativeAd(final Context context, ViewGroup viewGroup, final AdHolder<com.facebook.ads.NativeAd> adHolder, AdLayoutProvider adLayoutProvider, final AdFailure adFailure) {
        // View ids and flags come from the fixed "fb_n" config, while the layout id comes from the
        // holder's tag. A layout used by "fb_n_i" must therefore use the same view ids as the
        // plain native layout.
        AdSizeConfig sizeConfig = adLayoutProvider.getSizeConfig("fb_n");
        com.facebook.ads.NativeAd nativeAd;
        ImageView imageView;
        MediaView mediaView;
        View view;
        try {
            viewGroup.removeAllViews();
            int layoutId = adLayoutProvider.getLayoutId(adHolder.getTag());
            // View.inflate with a non-null root attaches the layout and returns the root. So view
            // is viewGroup itself, and the lookups below search the whole container.
            view = View.inflate(context, layoutId, viewGroup);
            nativeAd = adHolder.getData();
            imageView = view.findViewById(sizeConfig.getIconId());
            TextView title = view.findViewById(sizeConfig.getHeadlineId());
            TextView desc = view.findViewById(sizeConfig.getBodyId());
            mediaView = view.findViewById(sizeConfig.getMediaId());
            // The badge is an 18 dp square AdOptionsView added to the media view's parent and
            // pinned to its right edge. Only RelativeLayout and FrameLayout parents get one; any
            // other parent type is left unchanged.
            if (mediaView != null) {
                // The options badge is optional; failures while adding it are ignored.
                try {
                    ViewParent parent = mediaView.getParent();
                    if (parent != null) {
                        if (RelativeLayout.class.isAssignableFrom(parent.getClass())) {
                            int width = UiHandler.dpToPx(context, 18);
                            int height = UiHandler.dpToPx(context, 18);
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(width, height);
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            AdOptionsView adOptionsView = new AdOptionsView(context, adHolder.getData(), null);
                            ((RelativeLayout) parent).addView(adOptionsView, layoutParams);
                        } else if (FrameLayout.class.isAssignableFrom(parent.getClass())) {
                            int width = UiHandler.dpToPx(context, 18);
                            int height = UiHandler.dpToPx(context, 18);

                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(width, height);
                            layoutParams.gravity = Gravity.RIGHT;
                            AdOptionsView adOptionsView = new AdOptionsView(context, adHolder.getData(), null);
                            ((FrameLayout) parent).addView(
                                    adOptionsView, layoutParams);
                        }
                    }
                } catch (Exception e) {

                }
            }
            // The call-to-action view is required. If the layout lacks it, setVisibility below
            // throws, and the outer catch turns the whole bind into a posted failure with a null
            // return.
            View cta = view.findViewById(sizeConfig.getCtaId());
            // Only clicks are forwarded, directly and with the holder's tag; the impression, media
            // and error callbacks are empty.
            nativeAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                    if (adFailure != null) {
                        adFailure.onAdClicked(adHolder.getTag());
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {

                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }
            }).build();

            // Flags choose the clickable areas, each tested with UiHandler.hasFlag: value 1 adds
            // the icon, 2 the headline, 4 the body and 16 the call-to-action. No value 8 is
            // checked here.
            int flags = adLayoutProvider.getFlags("fb_n");
            List<View> clickViews = new ArrayList<>();
            if (UiHandler.hasFlag(flags, 1)) {
                clickViews.add(imageView);
            }
            if (UiHandler.hasFlag(flags, 2)) {
                clickViews.add(title);
            }
            if (UiHandler.hasFlag(flags, 4)) {
                clickViews.add(desc);
            }
            // The media view is added whatever the flags say, so it is always registered as
            // clickable.
            clickViews.add(mediaView);

            if (UiHandler.hasFlag(flags, 16)) {
                clickViews.add(cta);
            }
            // Forced visible so a layout that hides the button by default still shows the ad's
            // call-to-action.
            cta.setVisibility(View.VISIBLE);
            if (cta instanceof TextView) {
                ((TextView) cta).setText(nativeAd.getAdCallToAction());
            } else if (cta instanceof RelativeLayout) {
                // The text goes on the first TextView inside the layout.
                for (int i = 0; i < ((RelativeLayout) cta).getChildCount(); i++) {
                    if (((RelativeLayout) cta).getChildAt(i) instanceof TextView) {
                        ((TextView) ((RelativeLayout) cta).getChildAt(i)).setText(nativeAd.getAdCallToAction());
                        break;
                    }
                }
            }
            title.setText(nativeAd.getAdHeadline());
            desc.setText(nativeAd.getAdBodyText());
            // Registers the container as the ad view, mediaView as its media and imageView as its
            // icon, with clickViews limiting which children respond to clicks.
            nativeAd.registerViewForInteraction(view, mediaView, imageView, clickViews);
        } catch (final Exception e) {
            if (adFailure != null) {
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adFailure != null) {
                            adFailure.onAdFailed(new LoadException(e));
                        }
                    }
                });
            }
            return null;
        }
        // Reached only after a successful bind; the shown event is posted immediately rather than
        // waiting for an impression.
        if (adFailure != null) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null && adHolder != null) {
                        adFailure.onAdShown(adHolder.getTag());
                    }
                }
            });
        }
        return view;
    }

    /**
     * Banner variant of the native binder with the same inflate, fill and register sequence. It
     * has no media view and places a 14 dp options badge beside the icon. onAdShown is sent
     * directly from onLoggingImpression, so it fires only once the SDK logs an impression, and
     * nothing is posted after binding. Any exception posts onAdFailed and returns null.
     */
    private static View bindFacebookNativeBannerAd(final Context context, ViewGroup viewGroup, final AdHolder<NativeBannerAd> adHolder, AdLayoutProvider adLayoutProvider, final AdFailure adFailure) {
        AdSizeConfig sizeConfig = adLayoutProvider.getSizeConfig("fb_nb");
        try {
            viewGroup.removeAllViews();
            int layoutId = adLayoutProvider.getLayoutId(adHolder.getTag());
            View view = View.inflate(context, layoutId, viewGroup);
            NativeBannerAd nativeBannerAd = adHolder.getData();
            ImageView imageView = view.findViewById(sizeConfig.getIconId());
            TextView title = view.findViewById(sizeConfig.getHeadlineId());
            TextView desc = view.findViewById(sizeConfig.getBodyId());
            if (imageView != null) {
                try {
                    ViewParent parent = imageView.getParent();
                    if (parent != null) {
                        if (RelativeLayout.class.isAssignableFrom(parent.getClass())) {
                            // A 14 dp square pinned right inside the icon's parent. Other parent
                            // types get no badge, and errors here are ignored.
                            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(UiHandler.dpToPx(context, 14), UiHandler.dpToPx(context, 14));
                            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                            ((RelativeLayout) parent).addView(
                                    new AdOptionsView(context, adHolder.getData(), null), layoutParams);
                        } else if (FrameLayout.class.isAssignableFrom(parent.getClass())) {
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(UiHandler.dpToPx(context, 14), UiHandler.dpToPx(context, 14));
                            layoutParams.gravity = Gravity.RIGHT;
                            ((FrameLayout) parent).addView(
                                    new AdOptionsView(context, adHolder.getData(), null), layoutParams);
                        }
                    }
                } catch (Exception e) {

                }
            }

            View cta = view.findViewById(sizeConfig.getCtaId());
            nativeBannerAd.buildLoadAdConfig().withAdListener(new NativeAdListener() {

                @Override
                public void onAdClicked(Ad ad) {
                    if (adFailure != null) {
                        adFailure.onAdClicked(adHolder.getTag());
                    }
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    if (adFailure != null && adHolder != null) {
                        adFailure.onAdShown(adHolder.getTag());
                    }
                }

                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onAdLoaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                }
            }).build();

            // You can use the following to specify the clickable areas.
            int flags = adLayoutProvider.getFlags("fb_n");
            // The bits are read from the "fb_n" flags, while the view ids above come from "fb_nb".
            // The bit values match the native binder, and no media view is added since this format
            // has none.
            List<View> clickViews = new ArrayList<>();
            if (UiHandler.hasFlag(flags, 1)) {
                clickViews.add(imageView);
            }
            if (UiHandler.hasFlag(flags, 2)) {
                clickViews.add(title);
            }
            if (UiHandler.hasFlag(flags, 4)) {
                clickViews.add(desc);
            }
            if (UiHandler.hasFlag(flags, 16)) {
                clickViews.add(cta);
            }
            cta.setVisibility(View.VISIBLE);
            if (cta instanceof TextView) {
                ((TextView) cta).setText(nativeBannerAd.getAdCallToAction());
            } else if (cta instanceof RelativeLayout) {
                // The text goes on the first TextView inside the layout.
                for (int i = 0; i < ((RelativeLayout) cta).getChildCount(); i++) {
                    if (((RelativeLayout) cta).getChildAt(i) instanceof TextView) {
                        ((TextView) ((RelativeLayout) cta).getChildAt(i)).setText(nativeBannerAd.getAdCallToAction());
                        break;
                    }
                }
            }
            title.setText(nativeBannerAd.getAdHeadline());
            desc.setText(nativeBannerAd.getAdBodyText());
            // The icon view doubles as the ad's icon in registration; only the listed clickViews
            // respond to clicks.
            nativeBannerAd.registerViewForInteraction(view, imageView, clickViews);
            return view;
        } catch (final Exception e) {
            if (adFailure != null) {
                UiHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (adFailure != null) {
                            adFailure.onAdFailed(new LoadException(e));
                        }
                    }
                });
            }
            return null;
        }
    }

    /**
     * Moves the preloaded AdView into the cleared viewGroup, centred horizontally at its own size.
     * onAdOpened, raised when the ad opens an overlay, is reported as a click, and onAdClosed as
     * closed. Shown is posted 200 ms later through UiHandler.postDelayed without checking load
     * state. viewGroup is returned on success and failure alike, so only onAdFailed tells them
     * apart.
     */
    private static View bindGoogleBannerAd(ViewGroup viewGroup, final AdHolder<AdView> adHolder, final AdFailure adFailure) {
        try {
            viewGroup.removeAllViews();
            AdView view = adHolder.getData();
            view.setAdListener(new AdListener() {
                @Override
                public void onAdClosed() {
                    super.onAdClosed();
                    if (adFailure != null) {
                        adFailure.onAdClosed();
                    }
                }

                @Override
                public void onAdOpened() {
                    super.onAdOpened();
                    if (adFailure != null) {
                        adFailure.onAdClicked(adHolder.getTag());
                    }
                }
            });
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            viewGroup.addView(view, layoutParams);
            viewGroup.requestLayout();
            UiHandler.postDelayed(200, new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdShown(adHolder.getTag());
                    }
                }
            });
        } catch (final Exception e) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(e));
                    }
                }
            });
        }

        return viewGroup;
    }

    /**
     * Shows the ad only while ProcessUtils.isScreenOff() is false. The ResultHolder pairs the
     * InterstitialAd with a callback; the forwarding callback installed here drops the type
     * argument and reports with the holder's tag. The show call goes through
     * SpecialsBridge.interstitialAdShow on the wrapped ad. isShown records only that this call
     * returned without throwing. A screen-off state or any exception leaves it false, which posts
     * onAdFailed with "show error".
     */
    private static void showGoogleInterstitial(final AdHolder<ResultHolder<com.google.android.gms.ads.InterstitialAd>> adHolder, final AdFailure adFailure) {
        boolean isShown = false;
        try {
            if (!ProcessUtils.isScreenOff()) {
                ResultHolder<com.google.android.gms.ads.InterstitialAd> interstitialAdResultHolder = adHolder.getData();
                interstitialAdResultHolder.setCallback(new EmptyAdListener() {
                    @Override
                    public void onAdClicked(String type) {
                        if (adFailure != null) {
                            adFailure.onAdClicked(adHolder.getTag());
                        }
                    }

                    @Override
                    public void onAdShown(String type) {
                        if (adFailure != null) {
                            adFailure.onAdShown(adHolder.getTag());
                        }
                    }


                    @Override
                    public void onAdClosed() {
                        if (adFailure != null) {
                            adFailure.onAdClosed();
                        }
                    }
                });
                SpecialsBridge.interstitialAdShow(interstitialAdResultHolder.getValue());
                isShown = true;
            }
        } catch (Exception e) {
        }
        if (!isShown) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException("show error"));
                    }
                }
            });
        }
    }

    /**
     * Renders a Google native ad. It inflates the tag's layout into viewGroup, takes the first
     * direct child that is a UnifiedNativeAdView, assigns asset views from flags, fills text and
     * icon, and attaches the ad last. It returns that UnifiedNativeAdView rather than the
     * container, or null after posting onAdFailed. No shown or click event is sent from here; the
     * caller's callback goes to the ResultHolder instead.
     */
    private static UnifiedNativeAdView bindGoogleNativeAd(Context context, ViewGroup viewGroup, AdHolder<ResultHolder<UnifiedNativeAd>> adHolder, AdLayoutProvider adLayoutProvider, final AdFailure adFailure) {
        AdSizeConfig sizeConfig = adLayoutProvider.getSizeConfig("google_n");
        UnifiedNativeAdView unifiedNativeAdView = null;
        try {
            viewGroup.removeAllViews();
            int layoutId = adLayoutProvider.getLayoutId(adHolder.getTag());
            // inflate with attachToRoot true returns viewGroup itself, so only direct children of
            // viewGroup are checked. If none is a UnifiedNativeAdView, the variable stays null,
            // the first findViewById throws, and the catch reports a failure.
            ViewGroup layoutView = (ViewGroup) LayoutInflater.from(context).inflate(layoutId, viewGroup, true);
            for (int i = 0; i < layoutView.getChildCount(); ++i) {
                if (layoutView.getChildAt(i) instanceof UnifiedNativeAdView) {
                    unifiedNativeAdView = (UnifiedNativeAdView) layoutView.getChildAt(i);
                    break;
                }
            }
            ResultHolder<UnifiedNativeAd> value = adHolder.getData();
            UnifiedNativeAd unifiedNativeAd = value.getValue();
            // The caller's callback is passed to the ResultHolder as is, so any events for this ad
            // reach adFailure through that holder.
            value.setCallback(adFailure);

            TextView title = unifiedNativeAdView.findViewById(sizeConfig.getHeadlineId());
            TextView desc = unifiedNativeAdView.findViewById(sizeConfig.getBodyId());
            ImageView icon = unifiedNativeAdView.findViewById(sizeConfig.getIconId());
            com.google.android.gms.ads.formats.MediaView mediaView = unifiedNativeAdView.findViewById(sizeConfig.getMediaId());

            // Forces any ImageView the MediaView adds to use FIT_XY with adjusted bounds, so media
            // images fill the slot.
            mediaView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
                @Override
                public void onChildViewAdded(View parent, View child) {
                    if (child instanceof ImageView) {
                        ((ImageView) child).setAdjustViewBounds(true);
                        ((ImageView) child).setScaleType(ImageView.ScaleType.FIT_XY);
                    }
                }

                @Override
                public void onChildViewRemoved(View parent, View child) {

                }
            });

            // Uses the same bit values as the Facebook binder: 2 headline, 1 icon, 4 body, 16
            // call-to-action. Here they decide which views are registered as asset views with the
            // ad view, and the media view is always registered.
            int flags = adLayoutProvider.getFlags("google_n");
            if (UiHandler.hasFlag(flags, 2)) {
                unifiedNativeAdView.setHeadlineView(title);
            }
            if (UiHandler.hasFlag(flags, 1)) {
                unifiedNativeAdView.setIconView(icon);
            }
            if (UiHandler.hasFlag(flags, 4)) {
                unifiedNativeAdView.setBodyView(desc);
            }
            if (UiHandler.hasFlag(flags, 16)) {
                unifiedNativeAdView.setCallToActionView(unifiedNativeAdView.findViewById(sizeConfig.getCtaId()));
            }
            unifiedNativeAdView.setMediaView(mediaView);
            title.setText(unifiedNativeAd.getHeadline());
            desc.setText(unifiedNativeAd.getBody());
            // The icon is filled from the drawable when the SDK supplies one, otherwise loaded
            // from its URI with Glide. A missing icon view or image leaves the icon untouched, and
            // errors here are ignored.
            com.google.android.gms.ads.formats.NativeAd.Image nativeImage = unifiedNativeAd.getIcon();
            if (nativeImage != null && icon != null) {
                try {
                    if (nativeImage.getDrawable() != null) {
                        icon.setImageDrawable(nativeImage.getDrawable());
                    } else {
                        if (nativeImage.getUri() != null) {
                            Glide.with(icon).load(nativeImage.getUri()).into(icon);
                        }
                    }
                } catch (Exception e) {
                }
            }

            ((TextView) unifiedNativeAdView.findViewById(sizeConfig.getCtaId())).setText(unifiedNativeAd.getCallToAction());
            // Attached last, after every asset view has been assigned and filled. The
            // call-to-action text line above casts without a check, so the layout needs a TextView
            // under that id even when flag 16 is clear; otherwise the bind fails through the
            // catch.
            unifiedNativeAdView.setNativeAd(unifiedNativeAd);
            return unifiedNativeAdView;
        } catch (final Exception e) {
            UiHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(e));
                    }
                }
            });
        }
        return null;
    }

    /**
     * Wraps a Facebook AdView and forwards clicks through FacebookClickListener. The view is added
     * centred, and onAdShown follows 500 ms later via ThreadUtil without checking load state.
     * Exceptions post onAdFailed through ThreadUtil.postToMain, and the container is returned in
     * both cases.
     */
    private static View bindFacebookBannerAd(RelativeLayout relativeLayout, final AdHolder<com.facebook.ads.AdView> adHolder, final AdFailure adFailure) {
        try {
            relativeLayout.removeAllViews();
            com.facebook.ads.AdView adView = adHolder.getData();
            adView.buildLoadAdConfig()
                    .withAdListener(new FacebookClickListener(adFailure, adHolder))
                    .build();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
            relativeLayout.addView(adView, layoutParams);
            relativeLayout.requestLayout();
            ThreadUtil.postToMainDelayed(500, new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdShown(adHolder.getTag());
                    }
                }
            });

        } catch (final Exception e) {
            ThreadUtil.postToMain(new Runnable() {
                @Override
                public void run() {
                    if (adFailure != null) {
                        adFailure.onAdFailed(new LoadException(e));
                    }
                }
            });
        }
        return relativeLayout;
    }

    /**
     * Forwards only clicks from the Unity banner, as posted events with the holder's tag. There is
     * no try/catch, so any exception reaches the caller of bindAdView instead of onAdFailed.
     */
    private static View bindUnityBannerAd(RelativeLayout relativeLayout, final AdHolder<BannerView> adHolder, final AdFailure adFailure) {
        BannerView bannerView = adHolder.getData();
        bannerView.setListener(new BannerView.IListener() {
            @Override
            public void onBannerLoaded(BannerView bannerView) {

            }

            @Override
            public void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo bannerErrorInfo) {

            }

            @Override
            public void onBannerLeftApplication(BannerView bannerView) {

            }

            @Override
            public void onBannerClick(BannerView bannerView) {
                postAdClick(adHolder.getTag(), adFailure);
            }
        });
        relativeLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        relativeLayout.addView(bannerView, layoutParams);
        // The shown event arrives after the 500 ms delay plus the extra hop postAdShown adds.
        ThreadUtil.postToMainDelayed(500, new Runnable() {
            @Override
            public void run() {
                postAdShown(adHolder.getTag(), adFailure);
            }
        });
        return relativeLayout;
    }

    /**
     * Uses the fixed tag "mopub_b" for clicks and for the timed shown event, which arrives after
     * 500 ms plus the hop inside postAdShown. Only clicks come from the SDK listener. There is no
     * try/catch, so exceptions reach the caller.
     */
    private static View bindMopubBannerAd(RelativeLayout relativeLayout, final AdHolder<MoPubView> adHolder, final AdFailure adFailure) {
        relativeLayout.removeAllViews();
        MoPubView moPubView = adHolder.getData();
        moPubView.setBannerAdListener(new MoPubView.BannerAdListener() {
            @Override
            public void onBannerLoaded(@NonNull MoPubView banner) {

            }

            @Override
            public void onBannerFailed(MoPubView banner, MoPubErrorCode errorCode) {

            }

            @Override
            public void onBannerClicked(MoPubView banner) {
                postAdClick("mopub_b", adFailure);
            }

            @Override
            public void onBannerExpanded(MoPubView banner) {

            }

            @Override
            public void onBannerCollapsed(MoPubView banner) {

            }
        });
        relativeLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        relativeLayout.addView(moPubView, layoutParams);
        ThreadUtil.postToMainDelayed(500, new Runnable() {
            @Override
            public void run() {
                postAdShown("mopub_b", adFailure);
            }
        });
        return relativeLayout;
    }

    /**
     * Unlike the other banners, shown comes only from the SDK's onAdDisplayed, not from a timer.
     * Clicks and shown are posted with the holder's tag, the hidden and failure callbacks are
     * empty, and there is no try/catch.
     */
    private static View bindApplovinBannerAd(RelativeLayout relativeLayout, final AdHolder<MaxAdView> adHolder, final AdFailure adFailure) {
        MaxAdView adView = adHolder.getData();
        adView.setListener(new MaxAdViewAdListener() {
            @Override
            public void onAdExpanded(MaxAd maxAd) {
            }

            @Override
            public void onAdCollapsed(MaxAd maxAd) {
            }

            @Override
            public void onAdLoaded(MaxAd maxAd) {


            }

            @Override
            public void onAdLoadFailed(String adUnitId, int errorCode) {

            }

            @Override
            public void onAdDisplayFailed(MaxAd maxAd, int errorCode) {

            }

            @Override
            public void onAdClicked(MaxAd maxAd) {
                postAdClick(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdDisplayed(MaxAd maxAd) {
                postAdShown(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdHidden(MaxAd maxAd) {

            }
        });
        relativeLayout.removeAllViews();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

        relativeLayout.addView(adView, layoutParams);
        return relativeLayout;
    }

    /**
     * Builds the MoPub ad view with AdapterHelper from the native ad and replaces the container's
     * content with it. Click restrictions are then applied from flags keyed by the holder's tag
     * itself rather than a fixed format name. Impressions and clicks are posted with the holder's
     * tag.
     */
    private static View bindMopubNativeAd(Context context, RelativeLayout relativeLayout, final AdHolder<NativeAd> adHolder, AdLayoutProvider adLayoutProvider, final AdFailure adFailure) {
        NativeAd nativeAd = adHolder.getData();
        AdapterHelper adapterHelper = new AdapterHelper(context, 0, 2);
        View view = adapterHelper.getAdView(null, null, nativeAd);
        nativeAd.setMoPubNativeEventListener(new NativeAd.MoPubNativeEventListener() {
            @Override
            public void onImpression(View view) {
                postAdShown(adHolder.getTag(), adFailure);
            }

            @Override
            public void onClick(View view) {
                postAdClick(adHolder.getTag(), adFailure);
            }
        });
        // A null view leaves the container untouched and returns it without any failure callback.
        if (view != null) {
            relativeLayout.removeAllViews();
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);

            relativeLayout.addView(view, layoutParams);
            NativeAdClickHelper.applyClickRestrictions(view, nativeAd, adLayoutProvider.getFlags(adHolder.getTag()));
        }
        return relativeLayout;
    }

    /**
     * Performs the same NativeAdCache hand-off as the other native interstitials, for a Google
     * native ad.
     */
    private static void showGoogleNativeInterstitial(String code, AdHolder<UnifiedNativeAd> adHolder, AdFailure adFailure) {
        NativeInterstitialActivity.launchWithId(NativeAdCache.getInstance().store(code, adHolder, adFailure));
    }

    /**
     * Mirrors the rewarded path: the callback is set before show, so display and dismissal become
     * posted shown and closed events. Show failures have no handler here.
     */
    private static void showAppOpenAd(Activity activity, String code, final AdHolder<com.google.android.gms.ads.appopen.AppOpenAd> adHolder, final AdFailure adFailure) {
        AppOpenAd appOpenAd = adHolder.getData();
        appOpenAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdDismissedFullScreenContent() {
                postAdClosed(adHolder.getTag(), adFailure);
            }

            @Override
            public void onAdShowedFullScreenContent() {
                postAdShown(adHolder.getTag(), adFailure);
            }
        });
        appOpenAd.show(activity);
    }
}
