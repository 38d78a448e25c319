/*
 * Runs a three-stage animated cooling sequence and then hands off to a result page. initViews
 * starts a scan animation that fills progressView to a random value. When the scan ends,
 * finishScanAnimation fills the ring to 100 and reveals four item rows as thresholds are passed.
 * When that ends, a 500 ms delayed post starts startCoolingAnimation, which shows the cooling page
 * and animates a second ring, a percent label and the background colour together. When that set
 * ends, onReady stores the current time and opens the result page; the last two hand-offs stop if
 * the activity is finishing.
 */
package com.example.administrator.cleaner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.SaveTimeChecker;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.view.CustomCircleProgressBar;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Random;

public class CoolerActivity extends InterstitialSplashActivity {
    /**
     * Bound by CoolerActivity_ViewBinding from activity_cooler; each id must exist in that layout
     * with the declared view type or binding throws.
     */
    @BindView(R.id.progress_view) CustomCircleProgressBar progressView;
    @BindView(R.id.tv_scanning) TextView tvScanning;
    @BindView(R.id.iv_wifi) ImageView ivWifi;
    @BindView(R.id.tv_wifi) TextView tvWifi;
    @BindView(R.id.iv_wifi_line) ImageView ivWifiLine;
    @BindView(R.id.wifi_pb) ProgressBar wifiPb;
    @BindView(R.id.wifi_done) ImageView wifiDone;
    @BindView(R.id.rl_wifi) RelativeLayout rlWifi;
    @BindView(R.id.iv_bluetooth) ImageView ivBluetooth;
    @BindView(R.id.tv_ad) TextView tvAd;
    @BindView(R.id.iv_bluetooth_line) ImageView ivBluetoothLine;
    @BindView(R.id.bluetooth_pb) ProgressBar bluetoothPb;
    @BindView(R.id.bluetooth_done) ImageView bluetoothDone;
    @BindView(R.id.rl_bluetooth) RelativeLayout rlBluetooth;
    @BindView(R.id.iv_mobile_apk) ImageView ivMobileApk;
    @BindView(R.id.iv_mobile_line) ImageView ivMobileLine;
    @BindView(R.id.tv_apk) TextView tvApk;
    @BindView(R.id.mobile_pb) ProgressBar mobilePb;
    @BindView(R.id.mobile_done) ImageView mobileDone;
    @BindView(R.id.rl_mobile) RelativeLayout rlMobile;
    @BindView(R.id.iv_apps) ImageView ivApps;
    @BindView(R.id.iv_apps_line) ImageView ivAppsLine;
    @BindView(R.id.tv_sys) TextView tvSys;
    @BindView(R.id.apps_pb) ProgressBar appsPb;
    @BindView(R.id.apps_done) ImageView appsDone;
    @BindView(R.id.ll_root) LinearLayout llRoot;
    @BindView(R.id.tv_pro) TextView tvPro;
    @BindView(R.id.progress_view_cooling) CustomCircleProgressBar progressViewCooling;

    /**
     * Held so finishScanAnimation can strip the scan animator's listeners and pause it once the
     * fill stage takes over.
     */
    private ValueAnimator scanAnimator;
    private ValueAnimator fillAnimator;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_cooler;
    }

    @Override
    protected void initViews() {
        setTitleRes(R.string.cooler);
        setBackIcon(R.drawable.ic_back);
        startScanAnimation();

        // The encoded string and false flag are passed to the base class as they stand; the banner
        // below is added only when the remote config value for the second key is true.
        loadInterstitial("xJWTcAjvBUHUZ8+lJHWyUZJ2GC4IH/UWmIdrWPoR4lQ=", false);
        if (RemoteConfigManager.getInstance().getValue("kOMffFUIUfz7L6RLkX055Q==", Boolean.class)) {
            initBanner("N_COOLER", false, 0);
        }
    }

    private void startScanAnimation() {
        // Target is 20 × (r + 1) truncated, with r in [0, 1), so 20 to 39; for example r = 0.4
        // gives 28.
        scanAnimator = ValueAnimator.ofInt(0, Float.valueOf(20.0f * (new Random().nextFloat() + 1.0f)).intValue());
        // Duration uses a separate random draw, 3000 × (r + 1) truncated, giving 3000 to 5999 ms,
        // so end point and speed vary independently.
        long duration = Float.valueOf(3000.0f * (new Random().nextFloat() + 1.0f)).longValue();
        scanAnimator.setDuration(duration);
        scanAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                progressView.setProgress(progress);
            }
        });
        scanAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                finishScanAnimation();
            }
        });
        scanAnimator.start();
    }

    private void finishScanAnimation() {
        if (scanAnimator != null) {
            // Dropping the scan animator's listeners keeps its callbacks from touching
            // progressView after the fill animator starts driving it.
            scanAnimator.removeAllListeners();
            scanAnimator.pause();
        }
        // The fill starts from wherever the scan stopped, for example 28 to 100 in 500 ms, so the
        // ring never jumps backwards.
        fillAnimator = ValueAnimator.ofInt(Float.valueOf(progressView.getProgress()).intValue(), 100);
        fillAnimator.setDuration(500);
        fillAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animator) {
                int progress = (int) animator.getAnimatedValue();
                progressView.setProgress(progress);
                // Thresholds are checked on every frame and showItemDone is re-applied each time,
                // which leaves the same state on repeats. Because the scan ends at 20 or more, the
                // first row is marked on the very first frame.
                if (progress > 10) {
                    showItemDone(new ImageView[]{ivWifi, ivWifiLine}, tvWifi, wifiDone);
                }
                if (progress > 50) {
                    showItemDone(new ImageView[]{ivBluetooth, ivBluetoothLine}, tvAd, bluetoothDone);
                }
                if (progress > 80) {
                    showItemDone(new ImageView[]{ivMobileApk, ivMobileLine}, tvApk, mobileDone);
                }
                if (progress > 90) {
                    showItemDone(new ImageView[]{ivApps, ivAppsLine}, tvSys, appsDone);
                }
            }
        });
        fillAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                // Waits 500 ms on the main thread and skips the cooling stage if the activity is
                // closing by then.
                ThreadUtil.postToMainDelayed(500L, new Runnable() {
                    @Override
                    public void run() {
                        if(isFinishing()) {
                            return;
                        }
                        startCoolingAnimation();
                    }
                });
            }
        });
        fillAnimator.start();
    }

    private void startCoolingAnimation() {
        setBackLocked(true);
        findViewById(R.id.cooling_page).setVisibility(View.VISIBLE);
        // Starts from the cooling ring's current progress, so a ring already partway filled only
        // animates the remainder.
        ValueAnimator valueAnimator = ValueAnimator.ofInt(Float.valueOf(progressViewCooling.getProgress()).intValue(), 100);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                progressViewCooling.setProgress(progress);
            }
        });
        // ObjectAnimator.ofInt with only ints resolves to the inherited ValueAnimator.ofInt, so
        // this animates no property; its listener writes 0 to 100 percent into tvPro.
        ValueAnimator percentAnimator = ObjectAnimator.ofInt(0, 100);
        percentAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int progress = (int) animation.getAnimatedValue();
                tvPro.setText(ResourceUtils.formatPercent(progress));
            }
        });
        ValueAnimator backgroundColorAnimator = ObjectAnimator.ofInt(llRoot, "backgroundColor",
                ResourceUtils.getColor(R.color.color_FE8862),
                ResourceUtils.getColor(R.color.color_F9B13D),
                ResourceUtils.getColor(R.color.color_2781FE));
        // ArgbEvaluator blends each colour channel separately; without it the packed ints would be
        // interpolated as plain numbers and pass through unrelated colours between the three
        // stops.
        backgroundColorAnimator.setEvaluator(new ArgbEvaluator());
        AnimatorSet set = new AnimatorSet();
        set.playTogether(valueAnimator, backgroundColorAnimator, percentAnimator);
        // The set's interpolator and 3000 ms duration apply to all three children, so ring,
        // percent and colour stay in step and speed up toward the end.
        set.setInterpolator(new AccelerateInterpolator());
        set.setDuration(3000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                if(isFinishing()) return;
                onReady();
            }
        });
        set.start();
    }

    @Override
    protected boolean shouldSkipInit() {
        // Returns true when SaveTimeChecker reports the cooler is not due, signalling the base
        // class to skip this screen's initialisation.
        return !SaveTimeChecker.isCoolerDue();
    }

    @Override
    protected void onReady() {
        super.onReady();
        // Stores the completion time in milliseconds under this preference key, then opens the
        // result page with the cooler title, an empty second argument and the finished message.
        PreferencesManager.getInstance().putLong("laasdfst_cooasdfler_timasdfe", System.currentTimeMillis());
        openResultPage(ResourceUtils.getString(R.string.cooler),  "", ResourceUtils.getString(R.string.cooler_finished), "N_COOLER");
    }

    /**
     * Marks one row complete: full opacity for its icon and line images, white label text and a
     * visible done icon. It sets only fixed values, so it can be called on every animation frame.
     */
    private void showItemDone(ImageView[] imageViews, TextView textView, ImageView imageView) {
        for (ImageView item : imageViews) {
            item.setAlpha(1.0f);
        }
        textView.setTextColor(ResourceUtils.getColor(R.color.col_white));
        imageView.setVisibility(View.VISIBLE);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is passed to DetectTouchUtils with the label "butterknife" before normal
        // dispatch; the return value comes only from the superclass.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

}
