/*
 * Click handler for the native interstitial's close icon; a click finishes
 * NativeInterstitialActivity.
 */
package com.example.administrator.cleaner.ad.lib.core.manager.general;

import android.view.View;

class CloseClickListener implements View.OnClickListener {

    final NativeInterstitialActivity activity;

    CloseClickListener(NativeInterstitialActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
