/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

public class AdapterHelper {
    private final Context context;

    /**
     * start and interval are ignored in this stub; the real helper uses them to place ads among
     * the rows.
     */
    public AdapterHelper(Context context, int start, int interval) {
        this.context = context;
    }

    /** The ad's view: a click on it is reported, and so is its impression, once it is made. */
    public View getAdView(View convertView, ViewGroup parent, NativeAd ad) {
        View view = ad.getMoPubAdRenderer().render(context, ad);
        view.setOnClickListener(v -> {
            if (ad.listener != null) {
                ad.listener.onClick(v);
            }
        });
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ad.listener != null) {
                ad.listener.onImpression(view);
            }
        });
        return view;
    }
}
