package com.example.administrator.cleaner;

import com.memory.cleaner.master.R;

public class NativeAdViewIds implements AdSizeConfig {
    @Override
    public int getActionId() {
        return R.id.ad_action;
    }

    @Override
    public int getTitleId() {
        return R.id.ad_title;
    }

    @Override
    public int getMediaViewId() {
        return R.id.layout_mediaView;
    }

    @Override
    public int getIconId() {
        return R.id.ad_icon;
    }

    @Override
    public int getContentId() {
        return R.id.ad_content;
    }
}
