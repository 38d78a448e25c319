/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

import android.content.Context;
import android.view.View;

public class FacebookAdRenderer implements MoPubAdRenderer {
    private final FacebookViewBinder binder;

    public FacebookAdRenderer(FacebookViewBinder binder) {
        this.binder = binder;
    }

    @Override
    public View render(Context context, NativeAd ad) {
        return binder.binding.render(context, ad);
    }

    public static class FacebookViewBinder {
        final Binding binding;

        private FacebookViewBinder(Binding binding) {
            this.binding = binding;
        }

        public static class Builder {
            private final Binding binding;

            public Builder(int layoutId) {
                binding = new Binding(layoutId);
            }

            public Builder titleId(int id) {
                binding.titleId = id;
                return this;
            }

            public Builder textId(int id) {
                binding.textId = id;
                return this;
            }

            public Builder callToActionId(int id) {
                binding.callToActionId = id;
                return this;
            }

            /**
             * The id is dropped in this stub, as are the two below, so no media view, icon or ad
             * choices container gets bound, unlike MoPub, whose binder keeps them.
             */
            public Builder mediaViewId(int id) {
                return this;
            }

            public Builder adIconViewId(int id) {
                return this;
            }

            public Builder adChoicesRelativeLayoutId(int id) {
                return this;
            }

            public FacebookViewBinder build() {
                return new FacebookViewBinder(binding);
            }
        }
    }
}
