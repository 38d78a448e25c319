/* Stand-in for the MoPub SDK, which no registry serves: only the members the app calls. A load answers through its listener on the main thread (an empty ad unit fails); a show reports shown, then dismissed; a native ad's texts come from its ad unit. */
package com.mopub.nativeads;

public class ViewBinder {
    final Binding binding;

    private ViewBinder(Binding binding) {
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
         * This id and the three below are dropped in this stub, while MoPub's binder keeps them to
         * bind the image, icon, privacy and sponsored views.
         */
        public Builder mainImageId(int id) {
            return this;
        }

        public Builder iconImageId(int id) {
            return this;
        }

        public Builder privacyInformationIconImageId(int id) {
            return this;
        }

        public Builder sponsoredTextId(int id) {
            return this;
        }

        public ViewBinder build() {
            return new ViewBinder(binding);
        }
    }
}
