/*
 * Base for screens that may show a splash interstitial before their content: it defers
 * BaseActivity's init, shows the interstitial whose id came in the intent if it is ready, and
 * calls proceed when the ad closes, fails or is not available.
 */
package com.example.administrator.cleaner.base.activity;

import android.view.MotionEvent;

import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.LoadException;
import com.example.administrator.cleaner.EmptyAdListener;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

public abstract class InterstitialSplashActivity extends BaseActivity {
    @Override
    protected boolean shouldDeferInit() {
        // When init is to be skipped there is nothing to wait for, so init runs at once and takes
        // the onReady path.
        if (shouldSkipInit()) {
            return false;
        }
        // Scheduled with a 0 ms delay rather than called inline, and returning true makes
        // handleCreate leave init to proceed.
        ThreadUtil.postToMainDelayed(0L, new Runnable() {
            @Override
            public void run() {
                showSplashAd();
            }
        });
        return true;
    }

    private void showSplashAd() {
        // Without the extra the id is -1, which is then passed to AdLoaderFacade.isReady.
        int id = getIntent().getIntExtra("intent_splash_interstitial_id", -1);
        // Every branch ends in proceed, so content initialises whether the ad shows, fails or is
        // not ready.
        if (AdLoaderFacade.isReady(id)) {
            AdLoaderFacade.show(this, id, new EmptyAdListener() {
                @Override
                public void onAdClosed() {
                    proceed();
                }

                @Override
                public void onAdFailed(LoadException error) {
                    proceed();
                }
            });
        } else {
            proceed();
        }
    }

    @Override
    protected void onBeforeView() {
        super.onBeforeView();
        setBackIcon(R.drawable.ic_back);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }
}
