/*
 * Loads a MoPub native ad on the main thread, waiting 500 ms first if the MoPub SDK has not
 * finished initializing. If settings is null it fails at once, since settings supplies the view
 * binders. Otherwise it registers the static, Facebook and Google Play renderers and marks the
 * request as a native banner when the placement's base name is mopub_nb. The result is reported
 * through notifyLoaded or notifyLoadFailed.
 */
package com.example.administrator.cleaner;

import android.content.Context;

import androidx.annotation.NonNull;

import com.mopub.common.MoPub;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.GooglePlayServicesAdRenderer;
import com.mopub.nativeads.MoPubNative;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;
import com.mopub.nativeads.NativeErrorCode;

import java.util.HashMap;

/**
 * Load MoPub native ad through its SDK.
 */
public class MoPubNativeAdLoader extends AdLoader2<NativeAd> {
    /**
     * Replaced by a new instance on every load.
     */
    private MoPubNative mopubNative;

    public MoPubNativeAdLoader(Context context, @NonNull String adUnitId, String placementId, AdLayoutProvider layoutProvider) {
        super(context, adUnitId, placementId, layoutProvider);
    }

    @Override
    protected void doLoad() {
        ThreadUtil.postToMainDelayed(!MoPub.isSdkInitialized() ? 500 : 0, new Runnable() {
            @Override
            public void run() {
                if (settings == null) {
                    notifyLoadFailed(new LoadException("missing data callback"));
                    return;
                }

                mopubNative = new MoPubNative(getContext(), adUnitId, new MoPubNative.MoPubNativeNetworkListener() {
                    @Override
                    public void onNativeFail(NativeErrorCode errorCode) {
                        notifyLoadFailed(new LoadException(errorCode.toString()));
                    }

                    @Override
                    public void onNativeLoad(NativeAd ad) {
                        notifyLoaded(ad);
                    }
                });
                mopubNative.registerAdRenderer(new MoPubStaticNativeAdRenderer(settings.getStaticViewBinder(placementId)));
                mopubNative.registerAdRenderer(new FacebookAdRenderer(settings.getFacebookViewBinder(placementId)));
                mopubNative.registerAdRenderer(new GooglePlayServicesAdRenderer(settings.getGooglePlayViewBinder(placementId)));
                // Sent with the request as a local extra. It is true only when AdUtils finds that
                // the placement's base name equals mopub_nb.
                mopubNative.setLocalExtras(new HashMap<String, Object>() {{
                    put("native_banner", AdUtils.equalsBaseName(placementId, "mopub_nb"));
                }});
                mopubNative.makeRequest();
            }
        });
    }
}
