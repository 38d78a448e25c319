/*
 * Full-screen activity that shows a cached native ad as an interstitial. launchWithId passes a
 * cache id in the intent. On creation the activity looks the entry up in NativeAdCache, reads that
 * placement's back-block time, layout, click flags and size config from the ad config, marks the
 * ad shown and binds it through AdDisplayHelper. The activity is also the AdLayoutProvider for
 * that binding: its getters return the values read in showNativeAd, and the remaining provider
 * methods return fixed values. Back presses are ignored for a configured time after creation,
 * while the close icon always finishes the activity.
 */
package com.example.administrator.cleaner.ad.lib.core.manager.general;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;

import com.applovin.mediation.MaxAdFormat;
import com.example.administrator.cleaner.AdDisplayHelper;
import com.example.administrator.cleaner.AdCache;
import com.example.administrator.cleaner.AdLayoutProvider;
import com.example.administrator.cleaner.AdSizeConfig;
import com.example.administrator.cleaner.AdUtils;
import com.example.administrator.cleaner.AdManager;
import com.example.administrator.cleaner.NativeAdCache;
import com.memory.cleaner.master.R;
import com.mopub.mobileads.MoPubView;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesViewBinder;
import com.mopub.nativeads.ViewBinder;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;
import com.unity3d.services.banners.UnityBannerSize;

import java.util.List;

public class NativeInterstitialActivity extends Activity implements AdLayoutProvider {
    /**
     * How long after creation back presses are ignored; read per placement and ad tag in
     * showNativeAd.
     */
    private long backBlockMillis;
    private long createdAt;
    private int layoutId;
    private int clickFlags;
    private AdSizeConfig adConfig;

    /**
     * Started from the application context, which is not an activity, so FLAG_ACTIVITY_NEW_TASK is
     * needed for startActivity to accept the intent.
     */
    public static void launchWithId(long id) {
        Intent intent = new Intent(AdManager.getInstance().getAppContext(), NativeInterstitialActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("native_interstitial_id", id);
        startActivityTracked(AdManager.getInstance().getAppContext(), intent);
    }

    /**
     * A null intent returns without starting anything.
     */
    public static void startActivityTracked(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId(String ignore) {
        return layoutId;
    }

    @Override
    public MaxAdFormat getAdFormat(String placementId) {
        // Reports banner format for every placement, with the MoPub size fixed at HEIGHT_90 below.
        return MaxAdFormat.BANNER;
    }

    @Override
    public int getFlags(String ignore) {
        return clickFlags;
    }

    @Override
    public MoPubView.MoPubAdSize getMopubAdSize() {
        return MoPubView.MoPubAdSize.HEIGHT_90;
    }

    @Override
    public AdSizeConfig getSizeConfig(String ignore) {
        return adConfig;
    }

    @Override
    public void onBackPressed() {
        final long diff = System.currentTimeMillis() - createdAt;
        // Back is ignored while 0 < elapsed < backBlockMillis: with 3,000 ms configured, a press
        // at 1,200 ms returns early and one at 3,500 ms closes the page. A non-positive
        // difference, as after a clock change, lets back through.
        if (diff > 0 && diff < backBlockMillis) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/ad/lib/core/manager/general/NativeInterstitialActivity;->onCreate(Landroid/os/Bundle;)V");
        createInterstitial(savedInstanceState);
    }

    protected void createInterstitial(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createdAt = System.currentTimeMillis();
        // An intent without an id falls back to -1 for the cache lookup.
        final long uniqueId = getIntent().getLongExtra("native_interstitial_id", -1L);
        NativeAdCache.Entry entry = NativeAdCache.getInstance().getEntry(uniqueId);
        // With no cached entry there is nothing to show, so the activity finishes before any
        // layout is set.
        if (entry ==null) {
            finish();
            return;
        }
        setContentView(R.layout.ll_interstitial_with_native);
        // CloseClickListener finishes the activity regardless of the back-block time.
        findViewById(R.id.iv_close).setOnClickListener(new CloseClickListener(this));
        showNativeAd(entry);
    }

    private void showNativeAd(NativeAdCache.Entry entry) {
        String adType = entry.holder.getTag();
        AdCache adCache = AdManager.getInstance().getAdConfig();
        backBlockMillis = adCache.getBackBlockMillis(entry.placementId, entry.holder.getTag());
        // The ad is marked shown before binding, so it counts as shown even when the type check
        // below finishes the activity.
        adCache.markShown(entry.placementId, entry.holder.getTag());
        // These fields must be set before bindAdView, because this activity is passed as the
        // layout provider and its getters return them.
        layoutId = adCache.getLayoutId(entry.placementId, entry.holder.getTag());
        clickFlags = adCache.getClickFlags(entry.placementId, adType);
        adConfig = adCache.getSizeConfig(entry.placementId, adType);
        // Only the three native-interstitial types are bound, all through the same call; any other
        // tag closes the activity.
        if (AdUtils.equalsBaseName("fb_n_i", adType)) {
            AdDisplayHelper.bindAdView(entry.placementId, this, findViewById(R.id.ll_ad_root_view),
                    entry.holder, this, entry.callback);
        } else if (AdUtils.equalsBaseName("google_n_i", adType)) {
            AdDisplayHelper.bindAdView(entry.placementId, this, findViewById(R.id.ll_ad_root_view),
                    entry.holder, this, entry.callback);
        } else if (AdUtils.equalsBaseName("mopub_n_i", adType)) {
            AdDisplayHelper.bindAdView(entry.placementId, this, findViewById(R.id.ll_ad_root_view),
                    entry.holder, this, entry.callback);
        }
        else {
            finish();
        }
    }

    @Nullable
    @Override
    public String getPlacementId() {
        // The remaining provider methods return fixed null, zero or empty values; this activity
        // supplies only the layout, flags, size config, format and itself as the activity.
        return null;
    }

    @Override
    public String getAdUnitId(String placementId) {
        return null;
    }

    @Override
    public long getLoadTime(String placementId) {
        return 0;
    }

    @Override
    public long getOverlayDuration(String placementId) {
        return 0;
    }

    @Override
    public int getGenId(String placementId) {
        return 0;
    }

    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public GooglePlayServicesViewBinder getGooglePlayViewBinder(String placementId) {
        return null;
    }

    @Override
    public FacebookAdRenderer.FacebookViewBinder getFacebookViewBinder(String placementId) {
        return null;
    }

    @Override
    public int getAdHeight(Context context) {
        return 0;
    }

    @Override
    public ViewBinder getStaticViewBinder(String placementId) {
        return null;
    }

    @Override
    public UnityBannerSize getUnityBannerSize(Context context) {
        return null;
    }

    @Override
    public int[] getAdSize(Context context) {
        return new int[0];
    }

    @Override
    public List<String> getPlacementIds() {
        return null;
    }
}
