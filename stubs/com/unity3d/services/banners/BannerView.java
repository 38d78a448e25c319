/* Stand-in for Unity Ads, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty placement fails); a show reports started, then completed. */
package com.unity3d.services.banners;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BannerView extends FrameLayout {
    private final String placementId;
    private IListener listener;
    private boolean destroyed;

    public BannerView(Activity activity, String placementId, UnityBannerSize size) {
        super(activity);
        this.placementId = placementId;
        TextView text = new TextView(activity);
        text.setText("Ad " + placementId);
        float density = activity.getResources().getDisplayMetrics().density;
        addView(text, new LayoutParams((int) (size.width * density), (int) (size.height * density)));
        setOnClickListener(v -> listener.onBannerClick(this));
    }

    public void setListener(IListener listener) {
        this.listener = listener;
    }

    public void load() {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (destroyed) {
                return;
            }
            if (placementId == null || placementId.isEmpty()) {
                listener.onBannerFailedToLoad(this, new BannerErrorInfo("No fill"));
            } else {
                listener.onBannerLoaded(this);
            }
        });
    }

    /**
     * This stub only sets the flag that drops a pending load callback, while Unity's destroy also
     * releases the banner's web content.
     */
    public void destroy() {
        destroyed = true;
    }

    public interface IListener {
        void onBannerLoaded(BannerView bannerView);

        void onBannerFailedToLoad(BannerView bannerView, BannerErrorInfo errorInfo);

        void onBannerLeftApplication(BannerView bannerView);

        void onBannerClick(BannerView bannerView);
    }
}
