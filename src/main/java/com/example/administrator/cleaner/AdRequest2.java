/*
 * Supplies per-placement ad settings to ad loaders: layouts, view binders, banner sizes, formats
 * and ad unit ids for each network type. Construction fetches the placement's ordered list of type
 * names and maps each one to an ad unit id through ValueResolver, using the constructor ids as
 * fallbacks. Most size and layout choices go through styleOf. styleOf asks getStyleFor for a
 * remotely configured small, medium or big value per placement and type, and otherwise uses the
 * local default style. That default is medium unless useSmallStyle or useBigStyle changed it.
 * Limits, load intervals and overlay delays come from AdStrategy for the same placement.
 */
package com.example.administrator.cleaner;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.applovin.mediation.MaxAdFormat;
import com.memory.cleaner.master.R;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.unity3d.services.banners.UnityBannerSize;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class AdRequest2 implements AdLayoutProvider {
    /**
     * Layout per style for types whose base name is google_n; the four maps below use the same
     * three keys, so a lookup with any AdStyle finds a layout.
     */
    protected static Map<AdStyle, Integer> admobLayouts = new HashMap<AdStyle, Integer>() {
        {
            put(AdStyle.STYLE_SMALL, R.layout.layout_admob_small);
            put(AdStyle.STYLE_MEDIUM, R.layout.layout_admob_medium);
            put(AdStyle.STYLE_BIG, R.layout.layout_admob_big);
        }
    };
    protected static Map<AdStyle, Integer> fbLayouts = new HashMap<AdStyle, Integer>() {
        {
            put(AdStyle.STYLE_SMALL, R.layout.layout_fb_small);
            put(AdStyle.STYLE_MEDIUM, R.layout.layout_fb_medium);
            put(AdStyle.STYLE_BIG, R.layout.layout_fb_big);
        }
    };
    protected static Map<AdStyle, Integer> mopubLayouts = new HashMap<AdStyle, Integer>() {
        {
            put(AdStyle.STYLE_SMALL, R.layout.layout_mopub_small);
            put(AdStyle.STYLE_MEDIUM, R.layout.layout_mopub_rect);
            put(AdStyle.STYLE_BIG, R.layout.layout_mopub_big);
        }
    };

    protected static Map<AdStyle, Integer> mopubAdmobLayouts = new HashMap<AdStyle, Integer>() {

        {
            put(AdStyle.STYLE_SMALL, R.layout.layout_mopub_admob_small);
            put(AdStyle.STYLE_MEDIUM, R.layout.layout_mopub_admob_rect);
            put(AdStyle.STYLE_BIG, R.layout.layout_mopub_admob_big);
        }
    };

    protected static Map<AdStyle, Integer> mopubFbLayouts = new HashMap<AdStyle, Integer>() {

        {
            put(AdStyle.STYLE_SMALL, R.layout.layout_mopub_fb_small);
            put(AdStyle.STYLE_MEDIUM, R.layout.layout_mopub_fb_rect);
            put(AdStyle.STYLE_BIG, R.layout.layout_mopub_fb_big);
        }
    };
    protected WeakReference<Activity> activityRef;
    /**
     * Keyed by the full type names from placementIds and filled once in setupPlacements.
     */
    protected Map<String, String> adUnitIds = new HashMap<>();
    protected List<String> placementIds;
    protected String placementId;
    /**
     * Local default, used when the remote style value matches none of the three styles.
     */
    protected AdStyle style = AdStyle.STYLE_MEDIUM;

    /**
     * Applies the fallback step to empty ids, as if defaultValues were true.
     */
    public AdRequest2(Activity activity, String placement, String fbNativeId, String admobNativeId, String admobBannerId) {
        init(activity, placement, fbNativeId, admobNativeId, admobBannerId, true);
    }

    public AdRequest2(Activity activity, String placement, String fbNativeId, String admobNativeId, String admobBannerId, boolean defaultValues) {
        init(activity, placement, fbNativeId, admobNativeId, admobBannerId, defaultValues);
    }

    /**
     * The order matters: placementId must be set before loadPlacementIds reads it, and
     * placementIds must be loaded before setupPlacements iterates over it.
     */
    private void init(Activity activity, String placement, String fbNativeId, String admobNativeId, String admobBannerId, boolean defaultValues) {
        placementId = placement;
        activityRef = new WeakReference<>(activity);
        loadPlacementIds();
        setupPlacements(fbNativeId, admobNativeId, admobBannerId, defaultValues);
    }

    /**
     * The style value (1 small, 2 medium, 3 big) for an ad type; a subclass may choose another.
     */
    public int getStyleFor(String type) {
        // The config key is derived from placementId and type, so each placement and type pair can
        // have its own remote style.
        String key = StringCipher.hashKey(StringCipher.decrypt("") + placementId + StringCipher.decrypt("") + type);
        String config = RemoteConfigManager.getInstance().getValue(key, String.class);
        if (config.equals(StringCipher.decrypt(""))) {
            return AdStyle.STYLE_SMALL.value;
        } else if (config.equals(StringCipher.decrypt(""))) {
            return AdStyle.STYLE_MEDIUM.value;
        } else if (config.equals(StringCipher.decrypt(""))) {
            return AdStyle.STYLE_BIG.value;
        }

        return style.value;
    }

    private AdStyle styleOf(String type) {
        // Maps the number back to an enum; a value outside 1 to 3, such as from an overriding
        // getStyleFor, falls back to the default style.
        int value = getStyleFor(type);
        for (AdStyle adStyle : AdStyle.values()) {
            if (adStyle.value == value) {
                return adStyle;
            }
        }
        return style;
    }

    @Override
    public int getFlags(String type) {
        return AdStrategy.getLimit(placementId, type, 16);
    }

    @Override
    public MaxAdFormat getAdFormat(String type) {
        // MREC only for the applovin_rb base name; every other type gets a banner.
        if (AdUtils.equalsBaseName(type, "applovin_rb")) {
            return MaxAdFormat.MREC;
        }

        return MaxAdFormat.BANNER;
    }

    @Override
    public int getLayoutId(String type) {
        // Only google_n and fb_n depend on style, fb_nb has one fixed layout, and any other type
        // returns 0.
        if (AdUtils.equalsBaseName(type, "google_n")) {
            return admobLayouts.get(styleOf("google_n"));
        } else if (AdUtils.equalsBaseName(type, "fb_n")) {
            return fbLayouts.get(styleOf("fb_n"));
        } else if (AdUtils.equalsBaseName(type, "fb_nb")) {
            return R.layout.layout_fb_native_banner;
        }

        return 0;
    }

    @Override
    public String getPlacementId() {
        return placementId;
    }

    public AdRequest2 useSmallStyle() {
        style = AdStyle.STYLE_SMALL;
        return this;
    }

    public AdRequest2 useBigStyle() {
        style = AdStyle.STYLE_BIG;
        return this;
    }

    @Override
    public int getAdHeight(Context context) {
        // 250 only when the fb_b style is medium; both small and big give 90.
        if (AdStyle.STYLE_MEDIUM == styleOf("fb_b")) {
            return 250;
        }
        return 90;
    }

    @Override
    public AdSizeConfig getSizeConfig(String baseName) {
        return new NativeAdViewIds();
    }

    protected String valueOrDefault(String val, String defaultVal) {
        // Both null and empty count as missing and yield the default.
        return TextUtils.isEmpty(val) ? defaultVal : val;
    }

    @Override
    public Activity getActivity() {
        return activityRef != null ? activityRef.get() : null;
    }

    protected void loadPlacementIds() {
        placementIds = AdManager2.getInstance().getPlacementIds(placementId);
    }

    private void setupPlacements(String fbPlacement, String admobNative, String admobBanner, boolean defaultValues) {
        // When defaultValues is false, empty ids reach ValueResolver unchanged.
        if (defaultValues) {
            fbPlacement = valueOrDefault(fbPlacement, "");
            admobNative = valueOrDefault(admobNative, "");
            admobBanner = valueOrDefault(admobBanner, "");
        }

        // Types are matched by base name: fb_n, google_n and google_b get the matching constructor
        // id as fallback, and any other type gets an empty one.
        for (String placement : placementIds) {
            if (AdUtils.equalsBaseName(placement, "fb_n")) {
                adUnitIds.put(placement, ValueResolver.resolve(placementId, placement, fbPlacement));
            } else if (AdUtils.equalsBaseName(placement, "google_n")) {
                adUnitIds.put(placement, ValueResolver.resolve(placementId, placement, admobNative));
            } else if (AdUtils.equalsBaseName(placement, "google_b")) {
                adUnitIds.put(placement, ValueResolver.resolve(placementId, placement, admobBanner));
            } else {
                adUnitIds.put(placement, ValueResolver.resolve(placementId, placement, ""));
            }
        }
    }

    @Override
    public int[] getAdSize(Context context) {
        // Width is the shortest screen side minus getTopOffset, converted to dp and reduced by 2.
        // For example, if the shortest side is 1080 px, the offset is 0 and 1080 px converts to
        // 360 dp, the width is 358.
        int shortestDimension = DisplayUtils.getShortestScreenSide() - getTopOffset();
        int height;

        // Height follows the google_b style: half the longest side in dp for big, 250 for medium,
        // and 125 otherwise.
        switch (styleOf("google_b")) {
            case STYLE_BIG:
                height = DisplayUtils.pxToDp(DisplayUtils.getLongestScreenSide() / 2);
                break;
            case STYLE_MEDIUM:
                height = 250;
                break;
            case STYLE_SMALL:
            default:
                height = 125;
                break;
        }

        shortestDimension = DisplayUtils.pxToDp(shortestDimension) - 2;

        return new int[]{shortestDimension, height};
    }

    /**
     * Subclasses can override this to narrow getAdSize; here it is 0.
     */
    public int getTopOffset() {
        return 0;
    }

    @Override
    public long getLoadTime(String type) {
        return AdStrategy.getInterval(placementId, type);
    }

    @Override
    public GooglePlayServicesViewBinder getGooglePlayViewBinder(String type) {
        String baseName = AdUtils.baseName(type);
        // The style is looked up by base name, so type variants with the same base share one
        // style.
        AdStyle style = styleOf(baseName);

        GooglePlayServicesViewBinder.Builder builder = new GooglePlayServicesViewBinder.Builder(mopubAdmobLayouts.get(style))
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaLayoutId(R.id.native_media_layout)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image);

        return builder.build();
    }

    @Override
    public long getOverlayDuration(String type) {
        return AdStrategy.getDelay(placementId, type);
    }

    @Override
    public MoPubView.MoPubAdSize getMopubAdSize() {
        AdStyle style = styleOf("mopub_b");
        // HEIGHT_90 only for small; medium and big both give HEIGHT_250.
        if (style == AdStyle.STYLE_SMALL) {
            return MoPubView.MoPubAdSize.HEIGHT_90;
        }
        return MoPubView.MoPubAdSize.HEIGHT_250;
    }

    @Override
    public String getAdUnitId(String type) {
        // Unknown types give an empty string rather than null.
        if (!adUnitIds.containsKey(type)) {
            return "";
        }

        return adUnitIds.get(type);
    }

    @Override
    public FacebookAdRenderer.FacebookViewBinder getFacebookViewBinder(String type) {
        int layout = 0;

        String baseName = AdUtils.baseName(type);
        // mopub_nb uses one fixed layout; every other type picks by style.
        if (AdUtils.equalsBaseName(baseName, "mopub_nb")) {
            layout = R.layout.layout_mopub_fb_native_banner;
        } else {
            AdStyle style = styleOf(baseName);
            layout = mopubFbLayouts.get(style);
        }

        FacebookAdRenderer.FacebookViewBinder.Builder builder = new FacebookAdRenderer.FacebookViewBinder.Builder
                (layout)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mediaViewId(R.id.native_media_view)
                .adIconViewId(R.id.native_icon)
                .callToActionId(R.id.native_cta)
                .adChoicesRelativeLayoutId(R.id.native_privacy_information_icon_layout);

        return builder.build();
    }

    @Override
    public List<String> getPlacementIds() {
        return placementIds;
    }

    @Override
    public UnityBannerSize getUnityBannerSize(Context context) {
        // Full shortest screen side in dp by a fixed height of 90.
        return new UnityBannerSize(DisplayUtils.pxToDp(DisplayUtils.getShortestScreenSide()), 90);
    }

    @Override
    public ViewBinder getStaticViewBinder(String type) {
        String baseName = AdUtils.baseName(type);
        AdStyle style = styleOf(baseName);
        int layout = mopubLayouts.get(style);

        ViewBinder.Builder builder = new ViewBinder.Builder(layout)
                .titleId(R.id.native_title)
                .textId(R.id.native_text)
                .mainImageId(R.id.native_main_image)
                .iconImageId(R.id.native_icon_image)
                .callToActionId(R.id.native_cta)
                .privacyInformationIconImageId(R.id.native_privacy_information_icon_image)
                .sponsoredTextId(R.id.native_sponsored_text_view);

        return builder.build();
    }

    public enum AdStyle {
        /**
         * These numbers are the values that getStyleFor returns and styleOf matches.
         */
        STYLE_SMALL(1), STYLE_MEDIUM(2), STYLE_BIG(3);

        final int value;

        AdStyle(int value) {
            this.value = value;
        }
    }
}
