/*
 * Fixed view ids for a native ad's call-to-action, headline, media, icon and body;
 * AdRequest2.getSizeConfig returns a new instance for every type.
 */
package com.example.administrator.cleaner;

import com.memory.cleaner.master.R;

public class NativeAdViewIds implements AdSizeConfig {
    @Override
    public int getCtaId() {
        return R.id.ad_action;
    }

    @Override
    public int getHeadlineId() {
        return R.id.ad_title;
    }

    @Override
    public int getMediaId() {
        return R.id.layout_mediaView;
    }

    @Override
    public int getIconId() {
        return R.id.ad_icon;
    }

    @Override
    public int getBodyId() {
        return R.id.ad_content;
    }
}
