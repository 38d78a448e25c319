/*
 * Makes parts of a rendered MoPub native ad view unclickable when the caller's flags leave them
 * out. It chooses a view lookup by renderer type: one for static ads and one for Facebook ads,
 * each mapping the five parts to that layout's ids. For any other renderer it does nothing.
 */
package com.example.administrator.cleaner;

import android.view.View;

import com.memory.cleaner.master.R;
import com.mopub.nativeads.FacebookAdRenderer;
import com.mopub.nativeads.MoPubAdRenderer;
import com.mopub.nativeads.MoPubStaticNativeAdRenderer;
import com.mopub.nativeads.NativeAd;

/**
 * Limit the click zone of ad view.
 */
public class NativeAdClickHelper {
    /**
     * clickFlags is a bitmask. For example, 24 (8 + 16) leaves only the media and call to action
     * clickable and makes the icon, title and text unclickable.
     */
    public static void applyClickRestrictions(View contentView, NativeAd nativeAd, int clickFlags) {
        try {
            MoPubAdRenderer renderer = nativeAd.getMoPubAdRenderer();
            if (renderer instanceof MoPubStaticNativeAdRenderer) {
                restrictClicks(new StaticAdViews(contentView), clickFlags);
            } else if (renderer instanceof FacebookAdRenderer) {
                restrictClicks(new FacebookAdViews(contentView), clickFlags);
            }
        } catch (Exception ignored) {

        }
    }

    // Flags: 1 icon, 2 title, 4 text, 8 media, 16 call to action
    private static void restrictClicks(AdViews adViews, int clickFlags) {
        // A view that is missing is skipped, so a layout without one of the parts is not an error.
        if (!UiHandler.hasFlag(clickFlags, 1)) {
            if (adViews.iconView() != null) {
                adViews.iconView().setClickable(false);
            }
        }
        if (!UiHandler.hasFlag(clickFlags, 2)) {
            if (adViews.titleView() != null) {
                adViews.titleView().setClickable(false);
            }
        }
        if (!UiHandler.hasFlag(clickFlags, 4)) {
            if (adViews.textView() != null) {
                adViews.textView().setClickable(false);
            }
        }
        if (!UiHandler.hasFlag(clickFlags, 8)) {
            if (adViews.mediaView() != null) {
                adViews.mediaView().setClickable(false);
            }
        }
        if (!UiHandler.hasFlag(clickFlags, 16)) {
            if (adViews.ctaView() != null) {
                adViews.ctaView().setClickable(false);
            }
        }
    }

    /**
     * Facebook layouts use native_media_view and native_icon. The title, text and call-to-action
     * ids are shared with the static layout.
     */
    private static class FacebookAdViews extends AdViews {
        private View view;

        public FacebookAdViews(View view) {
            this.view = view;
        }

        @Override
        public View mediaView() {
            return view.findViewById(R.id.native_media_view);
        }

        @Override
        public View iconView() {
            return view.findViewById(R.id.native_icon);
        }

        @Override
        public View ctaView() {
            return view.findViewById(R.id.native_cta);
        }

        @Override
        public View titleView() {
            return view.findViewById(R.id.native_title);
        }

        @Override
        public View textView() {
            return view.findViewById(R.id.native_text);
        }
    }

    /**
     * Static layouts use native_main_image and native_icon_image for the media and icon.
     */
    private static class StaticAdViews extends AdViews {
        private View view;

        public StaticAdViews(View view) {
            this.view = view;
        }

        @Override
        public View mediaView() {
            return view.findViewById(R.id.native_main_image);
        }

        @Override
        public View iconView() {
            return view.findViewById(R.id.native_icon_image);
        }

        @Override
        public View ctaView() {
            return view.findViewById(R.id.native_cta);
        }

        @Override
        public View titleView() {
            return view.findViewById(R.id.native_title);
        }

        @Override
        public View textView() {
            return view.findViewById(R.id.native_text);
        }
    }

    /**
     * Lookup for the five clickable parts. Each call searches the content view again and returns
     * null when the id is not present.
     */
    private static abstract class AdViews {
        public abstract View mediaView();

        public abstract View iconView();

        public abstract View ctaView();

        public abstract View titleView();

        public abstract View textView();
    }
}
