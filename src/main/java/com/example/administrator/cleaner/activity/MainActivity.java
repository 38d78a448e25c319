/*
 * Home screen that shows a storage status header, a rotating and waving animation, and entries
 * into the other tools. The header switches between an optimal state showing free and total
 * storage and a junk state in red. When an entry is opened, startActivityWithAd passes on any
 * preloaded interstitial id in the intent. The receiving screen's showSplashInterstitial displays
 * that ad on resume and then its main banner. Back presses close the drawer first, then use either
 * a quit dialog or a double press within 3 seconds. Bus events refresh the status or finish the
 * activity. A static flag records whether an instance is between creation and destruction.
 */
package com.example.administrator.cleaner.activity;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import butterknife.BindView;

import com.example.administrator.cleaner.AdCloseEvent;
import com.example.administrator.cleaner.AdRequestFactory;
import com.example.administrator.cleaner.AdStateChecker;
import com.example.administrator.cleaner.AdUtils;
import com.example.administrator.cleaner.AppUtils;
import com.example.administrator.cleaner.CancelableCallback;
import com.example.administrator.cleaner.CleanerNotificationManager;
import com.example.administrator.cleaner.EmptyAdListener;
import com.example.administrator.cleaner.EmptyListener;
import com.example.administrator.cleaner.ExitConfirmDialog;
import com.example.administrator.cleaner.ExitEvent;
import com.example.administrator.cleaner.IntentUtils;
import com.example.administrator.cleaner.ScanManager;
import com.example.administrator.cleaner.LoadException;
import com.example.administrator.cleaner.PackageUtils;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.PrefUtil;
import com.example.administrator.cleaner.PrivacyDialog;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.StartupDialog;
import com.example.administrator.cleaner.StatusChangedEvent;
import com.example.administrator.cleaner.StorageUtils;
import com.example.administrator.cleaner.TabManager;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.activity.WebPageActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.view.WaveAnimator;
import com.example.administrator.cleaner.view.WaveView;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 首页
 */
public class MainActivity extends InterstitialSplashActivity implements View.OnClickListener, CancelableCallback {

    /**
     * Set true in onCreateInternal and false in onDestroy; it is static, so isRunning reports it
     * without an instance.
     */
    private static boolean running = false;
    /**
     * The view fields are package-private so that MainActivity_ViewBinding can assign and clear
     * them.
     */
    @BindView(R.id.btn_clean)
    Button btnClean;
    @BindView(R.id.iv_circle1)
    ImageView ivCircle1;
    @BindView(R.id.iv_circle2)
    ImageView ivCircle2;
    @BindView(R.id.iv_circle3)
    ImageView ivCircle3;
    @BindView(R.id.iv_circle4)
    ImageView ivCircle4;
    @BindView(R.id.wave)
    WaveView wave;
    @BindView(R.id.layout_privacy)
    LinearLayout mLayoutPrivacy;
    @BindView(R.id.layout_rate)
    LinearLayout mLayoutRate;
    @BindView(R.id.tv_junk_status)
    TextView tvStatus;
    @BindView(R.id.tv_junk_des)
    TextView tvDes;
    /**
     * Created in initViews and started again on every onResume.
     */
    private WaveAnimator waveController;
    /**
     * Non-null while a quit dialog exists; onCancel and onComplete clear it so the next back press
     * can create a new one.
     */
    private ExitConfirmDialog quitDialog;
    /**
     * Time of the previous back press, used by the 3-second double-press exit.
     */
    private long lastBackPressTime;
    private boolean storageOptimal;
    /**
     * Id of a preloaded interstitial, or -1 when none is loading or held. It is set by
     * requestInterstitial, reset on load error, and handed off by startActivityWithAd.
     */
    private int splashAdId = -1;
    private DrawerLayout drawerLayout;

    /**
     * TabManager's cooldown check decides the state. Inside the cooldown, the header shows
     * available and total storage joined by a slash in the accent colour. Otherwise it uses red
     * and reports ScanManager's junk total. When that total is 0, it asks for a scan and relabels
     * the button. The same colour is applied to the head, the content area, the drawer background
     * and the button text.
     */
    private void updateStatus() {

        storageOptimal = TabManager.getInstance().isWithinCooldown();
        findView(TextView.class, R.id.tv_version).setText(AppUtils.getVersionName());
        // Reset to the clean label first, because only the no-junk branch below changes it to
        // scan.
        btnClean.setText(R.string.clean);
        if (storageOptimal) {

            String[] available = SizeFormatter.format(StorageUtils.getAvailableDataSize());
            String[] total = SizeFormatter.format(StorageUtils.getTotalDataSize());
            tvDes.setText(String.format(ResourceUtils.getString(R.string.storage_des)
                    , available[0] + available[1] + "/" + total[0] + total[1]));
            tvStatus.setText(R.string.optimal);
            findViewById(R.id.ll_head).setBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            findViewById(R.id.content_main).setBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            findViewById(R.id.drawer_layout).setBackgroundColor(ResourceUtils.getColor(R.color.colorAccent));
            btnClean.setTextColor(ResourceUtils.getColor(R.color.colorAccent));
        } else {

            long totalSize = ScanManager.getInstance(this).getTotalSize();
            if (totalSize > 0) {
                String[] junk = SizeFormatter.format(totalSize);
                tvDes.setText(String.format(ResourceUtils.getString(R.string.junk_found_des), junk[0] + junk[1]));
            } else {
                tvDes.setText(R.string.junk_clan_guide_scan);
                btnClean.setText(R.string.scan);
            }
            tvStatus.setText(R.string.junk);
            findViewById(R.id.ll_head).setBackgroundColor(ResourceUtils.getColor(R.color.color_red));
            findViewById(R.id.content_main).setBackgroundColor(ResourceUtils.getColor(R.color.color_red));
            findViewById(R.id.drawer_layout).setBackgroundColor(ResourceUtils.getColor(R.color.color_red));
            btnClean.setTextColor(ResourceUtils.getColor(R.color.color_red));
        }
    }

    private void showMainBanner() {
        showBannerAd("N_MAIN", true, 0);
    }

    /**
     * Reads the ad id this screen was launched with and removes the extra at once, so later
     * onResume calls do not show it again. It returns false when no id was passed or the id has no
     * ad type. Ads whose base type name is fb_i are shown after a 500 ms delay; others are shown
     * immediately. Closing or failing either way falls through to the main banner.
     */
    private boolean showSplashInterstitial() {
        int adId = getIntent().getIntExtra("intent_splash_interstitial_id", -1);
        getIntent().removeExtra("intent_splash_interstitial_id");
        if (adId != -1) {
            String adType = AdLoaderFacade.getAdType(adId);
            if (adType.isEmpty()) {
                return false;
            }
            if (AdUtils.equalsBaseName(adType, "fb_i")) {
                ThreadUtil.postToMainDelayed(500L, new Runnable() {
                    @Override
                    public void run() {
                        AdLoaderFacade.show(MainActivity.this, adId, new EmptyAdListener() {
                            @Override
                            public void onAdClosed() {
                                super.onAdClosed();
                                showMainBanner();
                            }

                            @Override
                            public void onAdFailed(LoadException e) {
                                super.onAdFailed(e);
                                showMainBanner();
                            }
                        });
                    }
                });
            } else {
                AdLoaderFacade.show(this, adId, new EmptyAdListener() {
                    @Override
                    public void onAdClosed() {
                        super.onAdClosed();
                        showMainBanner();
                    }

                    @Override
                    public void onAdFailed(LoadException e) {
                        super.onAdFailed(e);
                        showMainBanner();
                    }
                });
            }
            return true;
        }

        return false;
    }

    /**
     * Starts loading only when no ad is already held and the stored ad setting is enabled. A load
     * error resets the id to -1, so the next onResume tries again.
     */
    private void requestInterstitial() {
        if (splashAdId == -1 && AdStateChecker.isAdEnabled(PrefUtil.getInt(""))) {
            splashAdId = AdLoaderFacade.loadAds(this
                    , "", AdRequestFactory.create("", false)
                    , new EmptyListener() {

                        @Override
                        public void onAdError(LoadException e) {
                            splashAdId = -1;
                        }

                    });
        }
    }

    public static boolean isRunning() {
        return running;
    }

    /**
     * Builds and shows the dialog only when none exists. It passes this activity for both cancel
     * and completion callbacks, and passes the current banner request id for the dialog's ad slot.
     */
    private void showQuitDialog() {

        if (quitDialog == null) {
            quitDialog = new ExitConfirmDialog(this, this);
            quitDialog.setListener(this);
            quitDialog.setAdPosition(bannerRequestId);
            quitDialog.show();
        }
    }

    /**
     * Preloads the quit-dialog banner only if the activity is not finishing and both stored flags
     * are true.
     */
    private void preloadQuitBanner() {
        if (!isFinishing() && PrefUtil.getBoolean("") && PrefUtil.getBoolean("")) {
            initBanner("N_QUIT", false, 32);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(StatusChangedEvent event) {
        updateStatus();
    }

    /**
     * The quit banner is preloaded 8 seconds after content is ready; by then the activity may be
     * closing, which preloadQuitBanner checks.
     */
    @Override
    protected void onContentReady() {
        super.onContentReady();
        ThreadUtil.postToMainDelayed(8000L, new Runnable() {
            @Override
            public void run() {
                preloadQuitBanner();
            }
        });
    }

    /**
     * One Animation instance drives all four circles, each turn taking 10 seconds at constant
     * speed. Afterwards exactly one branch runs: launch the target package if it is installed,
     * else show the startup dialog if a notice is due, else possibly show the privacy dialog and
     * then the main banner. The main banner is shown here only in that last branch.
     */
    @Override
    protected void initViews() {
        setTitleRes(R.string.app_name);
        setBackIcon(R.drawable.iv_slide);
        updateStatus();
        drawerLayout = findViewById(R.id.drawer_layout);
        waveController = new WaveAnimator(wave);
        Animation animation = AnimationUtils.loadAnimation(this, R.anim.ani_roate);
        animation.setDuration(10000);
        animation.setInterpolator(new LinearInterpolator());
        ivCircle1.startAnimation(animation);
        ivCircle2.startAnimation(animation);
        ivCircle3.startAnimation(animation);
        ivCircle4.startAnimation(animation);

        if (CleanerNotificationManager.getInstance().isTargetInstalled()) {
            PackageUtils.launchApp(CleanerNotificationManager.getInstance().getTargetPackage());
        } else if (CleanerNotificationManager.getInstance().shouldShowNotice()) {
            new StartupDialog(this).show();
        } else {
            // The privacy dialog appears when the stored flag (defaulting to true) is set and the
            // hash_agreed_privacy preference is not yet true.
            if (PrefUtil.getBooleanWithDefault("", true)
                    && !PreferencesManager.getInstance().getBoolean("hash_agreed_privacy", false)) {
                new PrivacyDialog(this).show();
            }

            showMainBanner();
        }
    }

    /**
     * A press closes an open drawer first. Otherwise, with the stored flag set, it shows the quit
     * dialog. Without the flag, two presses less than 3000 ms apart finish the page. For example,
     * presses at 0 and 2000 ms exit, while presses at 0 and 4000 ms only record the new time.
     */
    @Override
    public void onBackPressed() {
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (PrefUtil.getBoolean("")) {
            showQuitDialog();
        } else {
            if (System.currentTimeMillis() - lastBackPressTime < 3000) {
                finishPage(true);
            }

            lastBackPressTime = System.currentTimeMillis();
        }
    }

    /**
     * Dropping the reference lets the next back press build a fresh dialog.
     */
    @Override
    public void onCancel() {
        quitDialog = null;
    }

    /**
     * The feature entries go through startActivityWithAd so each carries the preloaded ad id. The
     * privacy page is started from the application context, which needs FLAG_ACTIVITY_NEW_TASK.
     * Rate opens the store listing for this app's own package.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_boost:
                startActivityWithAd(IntentUtils.newIntent(this, BoostActivity.class));
                break;
            case R.id.ll_batery:
                startActivityWithAd(IntentUtils.newIntent(this, BatteryActivity.class));
                break;
            case R.id.ll_cooler:
                startActivityWithAd(IntentUtils.newIntent(this, CoolerActivity.class));
                break;
            case R.id.ll_file:
                startActivityWithAd(IntentUtils.newIntent(this, FileMainActivity.class));
                break;
            case R.id.btn_clean:
                startActivityWithAd(IntentUtils.newIntent(this, CleanActivity.class));
                break;
            case R.id.layout_privacy:
                Intent intent = IntentUtils.newIntent(BaseApplication.getInstance(), WebPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.putExtra("intent_target_url", "http://policy.example/privacy/policy.html");
                intent.putExtra("intent_target_title", ResourceUtils.getString(R.string.privacy_policy));
                startFromApplication(BaseApplication.getInstance(), intent);
                break;
            case R.id.layout_rate:
                PackageUtils.openPlayStoreApp(this.getPackageName());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        running = false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCall(ExitEvent event) {
        finish();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Restarts the wave, preloads an interstitial for the next screen opened from here, and shows
     * any interstitial handed to this one.
     */
    @Override
    protected void onResume() {
        super.onResume();
        waveController.start();
        requestInterstitial();
        showSplashInterstitial();
    }

    /**
     * The toolbar icon, set to the slide icon in initViews, opens the drawer instead of going
     * back.
     */
    @Override
    protected void onBackClick() {
        openDrawer();
    }

    @Override
    protected void openDrawer() {
        drawerLayout.openDrawer(GravityCompat.START);
    }

    /**
     * Finishes the activity unless the event asks to keep it open.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventCall(AdCloseEvent event) {
        if (!event.keepOpen) {
            finish();
        }
    }

    /**
     * These ids must match the cases in onClick for their taps to do anything.
     */
    @Override
    protected void afterLayout() {
        super.afterLayout();
        setClickListeners(new int[]{
                R.id.ll_boost,
                R.id.ll_batery,
                R.id.ll_cooler,
                R.id.ll_file,
                R.id.btn_clean,
                R.id.layout_privacy,
                R.id.layout_rate}, this);
    }

    /**
     * The quit dialog was confirmed: the reference is cleared and the activity finishes.
     */
    @Override
    public void onComplete() {
        quitDialog = null;
        finish();
    }

    /**
     * Attaches the currently held ad id (possibly -1) and then clears it, so one ad goes to at
     * most one screen. For example, with splashAdId 5 the intent carries 5, the field becomes -1,
     * and the next onResume loads a new ad.
     */
    private void startActivityWithAd(Intent intent) {
        intent.putExtra("intent_splash_interstitial_id", splashAdId);
        splashAdId = -1;
        startFromActivity(this, intent);
    }

    /**
     * Runs the real super.onCreate and only then marks the activity as running.
     */
    protected void onCreateInternal(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        running = true;
    }

    // Reports the intent to SafeDK's brand safety check before starting it.
    public static void startFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        // A null intent returns before anything is reported or started.
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "butterknife");

        activity.startActivity(intent);
    }

    // Reports the intent to SafeDK's brand safety check before starting it.
    public static void startFromApplication(Application application, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Application;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }

        BrandSafetyUtils.detectAdClick(intent, "butterknife");

        // Starting from an Application context requires FLAG_ACTIVITY_NEW_TASK on the intent; the
        // privacy-page caller adds it.
        application.startActivity(intent);
    }

    @Override
    protected boolean shouldDeferInit() {
        return false;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    /**
     * Delegates to onCreateInternal, which performs the superclass creation.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/activity/MainActivity;->onCreate(Landroid/os/Bundle;)V");
        onCreateInternal(savedInstanceState);
    }
}
