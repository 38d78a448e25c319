/*
 * Shows a loading screen with a percentage counter and a spinner while a start-up ad loads, then
 * either shows the ad or moves on. initViews schedules the ad load and starts a slow counter. A
 * successful load replaces the slow counter with a short finishing counter, and the end of
 * whichever counter finishes decides between showing the ad layout and calling onReady. onReady is
 * the normal exit: it starts MainActivity or a toolbar target and finishes the page. In stick mode
 * the page instead hands off to StickLauncher, which starts another activity and finishes this
 * one.
 */
package com.example.administrator.cleaner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.example.administrator.cleaner.AdManager2;
import com.example.administrator.cleaner.LoadException;
import com.example.administrator.cleaner.AdRequest2;
import com.example.administrator.cleaner.AdUtils;
import com.example.administrator.cleaner.UiHandler;
import com.example.administrator.cleaner.IntentUtils;
import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.AdFailure;
import com.example.administrator.cleaner.ObjectHolder;
import com.example.administrator.cleaner.NoOpAdListener;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.example.administrator.cleaner.base.activity.BaseActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.toolbar.ToolbarRouter;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.lang.ref.WeakReference;

public class SplashActivity extends BaseActivity {

    /**
     * Bound to tv_loading by SplashActivity_ViewBinding; both counters write their loading
     * percentage text here.
     */
    @BindView(R.id.tv_loading)
    TextView mTvProgress;
    private boolean stickMode;
    /**
     * Set by the ad listener on a successful load; when true, the end of either counter shows the
     * ad layout instead of leaving the page.
     */
    private boolean adReady;
    /**
     * Set on a hard ad failure and acted on in onResume, so returning to the foreground after a
     * failure leaves the splash.
     */
    private boolean adFailed;
    ValueAnimator progressAnimator;
    /**
     * Non-null once the finishing counter exists; it is the one-shot flag checked by
     * animateProgressToEnd and by the slow counter's end listener.
     */
    ValueAnimator finishAnimator;
    ValueAnimator rotateAnimator;
    private long startTime;

    private void startProgressAnimation() {
        // The slow counter runs 7 s after a remote config update and 10 s otherwise, capping how
        // long the splash waits for an ad.
        long duration = RemoteConfigManager.getInstance().hasUpdatedConfig() ? 7000 : 10000;
        progressAnimator = ValueAnimator.ofInt(100);
        progressAnimator.setDuration(duration);
        progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                mTvProgress.setText(ResourceUtils.getString(R.string.loading) + "..." + valueAnimator.getAnimatedValue() + "%");
            }
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Cancelling this animator in animateProgressToEnd also fires onAnimationEnd; this
                // return keeps it from navigating while the finishing counter runs.
                if (finishAnimator!=null) return;
                if (adReady) {
                    showAdLayout();
                } else {
                    onReady();
                }
            }
        });
        progressAnimator.start();

        rotateAnimator = ObjectAnimator.ofFloat(findViewById(R.id.iv_loading), "rotation", 0f, 360f);
        rotateAnimator.setDuration(1000);
        // Ten repeats of a one-second turn give eleven turns, about 11 s, which outlasts the
        // longest counter.
        rotateAnimator.setRepeatCount(10);
        rotateAnimator.start();
    }

    @Override
    protected void onAdLoaded() {
        // animateProgressToEnd is one-shot, so this hook and the ad listener's own call start at
        // most one finishing counter.
        animateProgressToEnd();
    }

    @Override
    protected void initViews() {
        scheduleAdLoad();
        startProgressAnimation();
        // The ad load is posted with a delay, so this is set before any ad callback reads it.
        startTime = System.currentTimeMillis();
    }

    @Override
    protected boolean shouldSkipInit() {
        return MainActivity.isRunning();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (findView(AdIntView.class, R.id.ad_view) != null) {
            findView(AdIntView.class, R.id.ad_view).destroy();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adFailed) onReady();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/activity/SplashActivity;->onCreate(Landroid/os/Bundle;)V");
        createSplash(savedInstanceState);
    }

    protected void createSplash(Bundle savedInstanceState) {
        // Read before super.onCreate so skipContent already holds the stick-mode flag when the
        // base class runs.
        stickMode = getIntent().getBooleanExtra("stick_mode", false);
        skipContent = stickMode;
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().registerActivity(this);
        if (stickMode) {
            UiHandler.postDelayed(500, new StickLauncher(this));
        }
        BaseApplication.getInstance().lastActivityRef = new WeakReference<>(this);
    }

    @Override
    protected void onAdFailed() {
        onReady();
    }

    @Override
    protected void onHeadRightClick() {
        super.onHeadRightClick();
        // The close icon set by showAdLayout leads here, so closing the ad moves on to the next
        // screen.
        onReady();
    }

    /**
     * Back is ignored; the splash leaves only through onReady or StickLauncher.
     */
    @Override
    public void onBackPressed() {
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        DetectTouchUtils.activityOnTouch("butterknife", event);
        return super.dispatchTouchEvent(event);
    }

    private void loadSplashAd() {
        if (isFinishing()) return;
        loadInterstitial("SborXQU87ndXwrYWfBWbGjRHng4MG7ZLWPGTHVD1iOc=", false);
    }

    private void showAdLayout() {
        if (isFinishing()) return;
        findViewById(R.id.layout_loading).setVisibility(View.INVISIBLE);
        findViewById(R.id.layout_ad_container).setVisibility(View.VISIBLE);
        setTitleRes(R.string.app_name);
        setBackIcon(R.drawable.ic_launcher_white);
        setHeadRightIcon(R.drawable.icon_close);
        setHeadBackground(R.color.colorPrimary);
    }

    private void animateProgressToEnd() {
        if (isFinishing()) return;
        // The finishing counter starts from the current value instead of jumping.
        int currentValue = (int) progressAnimator.getAnimatedValue();
        if (finishAnimator==null) {
            finishAnimator = ValueAnimator.ofInt(currentValue, 100);
            // Aims to end about 2.5 s after start-up but never faster than 0.6 s: an ad arriving
            // 1,000 ms in gives 2500 - 1000 = 1,500 ms, one arriving 3,000 ms in gives max(600,
            // -500) = 600 ms.
            finishAnimator.setDuration(Math.max(600, 2500 - (System.currentTimeMillis() - startTime)));
            finishAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator valueAnimator) {
                    mTvProgress.setText(ResourceUtils.getString(R.string.loading) + "..." + valueAnimator.getAnimatedValue() + "%");
                }
            });
            finishAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    if (adReady) {
                        showAdLayout();
                    } else if (AdUtils.equalsBaseName("google_o", AdLoaderFacade.getAdType(adRequestId))) {
                        AdLoaderFacade.show(SplashActivity.this, adRequestId, new AdFailure() {
                            @Override
                            public void onAdClosed() {
                                onReady();
                            }
                        });
                    } else {
                        onReady();
                    }
                    rotateAnimator.cancel();
                }
            });
            // Must follow the assignment of finishAnimator, since cancel triggers the slow
            // counter's end listener, which checks that field.
            progressAnimator.cancel();
            finishAnimator.start();
        }
    }

    @Override
    protected void onFlagChanged(boolean isTesting) {
        // Clears the request id so no ad is passed on, then leaves after a fixed 3 s.
        adRequestId = -1;
        UiHandler.postDelayed(3000, new Runnable() {
            @Override
            public void run() {
                onReady();
            }
        });
    }

    @Override
    protected void onReady() {
        // Several paths call this; once the activity is finishing, later calls return early.
        if (isFinishing()) return;
        int buttonId = getIntent().getIntExtra("btnid", -1);
        // -1 means a normal launch; any other button id means the toolbar opened the splash, and
        // the else branch routes to that button's screen.
        if (buttonId == -1) {
            // If MainActivity already exists, the splash only finishes.
            if (!MainActivity.isRunning()) {
                Intent intent = IntentUtils.newIntent(this, MainActivity.class);
                intent.putExtra("intent_splash_interstitial_id", adRequestId);
                startActivityTracked(this, intent);
            }
        } else {
            ToolbarRouter.launchActivity(buttonId, adRequestId);
        }
        finishPage(true);
    }

    public static void startActivityTracked(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    private void scheduleAdLoad() {
        // The load starts 0.5 s after launch when the remote config has been updated, 3 s
        // otherwise.
        UiHandler.postDelayed(RemoteConfigManager.getInstance().hasUpdatedConfig() ? 500 : 3000, new Runnable() {
            @Override
            public void run() {
                loadAd("N_START", false, 34, new NoOpAdListener() {
                    @Override
                    public void onAdLoaded(ObjectHolder ignore) {
                        super.onAdLoaded(ignore);
                        adReady = true;
                        animateProgressToEnd();
                    }

                    @Override
                    public void onAdError(LoadException error) {
                        // Recoverable errors fall back to loadSplashAd's interstitial; other
                        // errors leave the slow counter to end and call onReady.
                        if (error.isRecoverable()) {
                            loadSplashAd();
                        }
                    }

                    @Override
                    public void onAdFailed(LoadException error) {
                        adFailed = true;
                    }
                });
            }
        });
    }

    /**
     * Initialises the ad view only once, guarded by adShown, but asks it to load on every call;
     * exceptions are swallowed, leaving the counters to move the page on.
     */
    protected void loadAd(String placementId, boolean useCenterCrop, final int topOffsetDp, NoOpAdListener listener) {
        try {
            if (!adShown) {
                adShown = true;
                AdIntView adIntView = findView(AdIntView.class, R.id.ad_view);
                AdRequest2 adRequest = new AdRequest2(this, placementId, "", "", "", useCenterCrop) {
                    @Override
                    public int getTopOffset() {
                        return DisplayUtils.dpToPx(topOffsetDp);
                    }

                    @Override
                    protected void loadPlacementIds() {
                        placementIds = AdManager2.getInstance().getPlacementIds(placementId, false);
                    }
                };
                adRequest.useBigStyle();
                adIntView.init(this, adRequest, listener);
            }
            findView(AdIntView.class, R.id.ad_view).load(true);
        } catch (Exception ignore) {
        }
    }
}
