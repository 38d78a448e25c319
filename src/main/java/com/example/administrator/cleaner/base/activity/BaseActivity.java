/*
 * Base screen for the app's activities: handleCreate inflates the layout, binds views, registers
 * for EventBus and then runs init once, either at once or when a subclass calls proceed. init runs
 * the subclass hooks in a fixed order (handleIntent, onContentReady, initViews, afterLayout) and
 * then applies the immersive status bar. Helpers wire the shared header's title, back icon and
 * right icon, and back presses go to finishPage, which may reopen MainActivity. It also keeps one
 * interstitial and one banner request id per activity so they can be handed on to the result page.
 */
package com.example.administrator.cleaner.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.ColorRes;
import androidx.annotation.DrawableRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;
import androidx.appcompat.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.example.administrator.cleaner.AdCloseEvent;
import com.example.administrator.cleaner.AdRequestFactory;
import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.EmptyListener;
import com.example.administrator.cleaner.Analytics;
import com.example.administrator.cleaner.IntentUtils;
import com.example.administrator.cleaner.LoadException;
import com.example.administrator.cleaner.AdRequest2;
import com.example.administrator.cleaner.NoOpAdListener;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.TimeUtils;
import com.example.administrator.cleaner.activity.MainActivity;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoadHelper;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.example.administrator.cleaner.base.pojo.Task;
import com.gyf.immersionbar.ImmersionBar;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import pub.devrel.easypermissions.EasyPermissions;

public abstract class BaseActivity extends AppCompatActivity implements EasyPermissions.PermissionCallbacks {
    /**
     * -1 means no interstitial has been requested yet; loadInterstitial sets it once, and
     * openResultPage passes it on.
     */
    protected int adRequestId = -1;
    /**
     * -1 until initBanner has started a banner load; the id is later copied into the Task for the
     * result page.
     */
    protected int bannerRequestId = -1;
    /**
     * Cleared by setBackLocked(true); while false, onBackPressed ignores the press.
     */
    private boolean backEnabled = true;
    /**
     * Set on the first init call so later calls from proceed or handleCreate do nothing.
     */
    protected boolean initCalled;
    /**
     * Guards showBannerAd so the ad view is initialised only once, while it still reloads on every
     * call.
     */
    protected boolean adShown;
    /**
     * A subclass must set this before handleCreate runs for it to take effect.
     */
    protected boolean skipContent;
    private final String TAG = this.getClass().getSimpleName();

    @LayoutRes
    protected abstract int getLayoutId();

    protected abstract void initViews();

    private void init() {
        if (initCalled) {
            return;
        }
        initCalled = true;
        // In the skip path only onReady runs; no intent handling, views or status bar setup
        // happen.
        if (shouldSkipInit()) {
            onReady();
            return;
        }
        handleIntent(getIntent());
        onContentReady();
        initViews();
        afterLayout();
        // Runs after initViews, so the status bar is set up on an inflated layout with a
        // transparent colour.
        ImmersionBar immersionBar = ImmersionBar.with(this);
        immersionBar.fitsSystemWindows(true, R.color.color_transparent);
        immersionBar.init();
    }

    /**
     * Delivered on the main thread because it changes views; a finishing activity ignores the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void callEvent(AdCloseEvent adCloseEvent) {
        if (isFinishing()) {
            return;
        }
        setHeadRightIcon(adCloseEvent.iconRes);
    }

    protected void setTitleRes(@StringRes int id) {
        findView(TextView.class, R.id.tv_head_title).setText(id);
    }

    /**
     * Both the icon and its container are made visible, and the click goes on the container, so a
     * tap anywhere in it calls onHeadRightClick.
     */
    protected void setHeadRightIcon(@DrawableRes int icon) {
        findViewById(R.id.iv_head_right).setVisibility(View.VISIBLE);
        findView(ImageView.class, R.id.iv_head_right).setImageResource(icon);
        findViewById(R.id.ll_head_right).setVisibility(View.VISIBLE);
        findViewById(R.id.ll_head_right).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onHeadRightClick();
            }
        });
    }

    protected void onHeadRightClick() {

    }

    protected void setBackLocked(boolean locked) {
        backEnabled = !locked;
    }

    @Override
    public void onBackPressed() {
        // The default super.onBackPressed is never called here; leaving always goes through
        // finishPage(false).
        if (backEnabled) {
            finishPage(false);
        }
    }

    protected void onBackClick() {
        onBackPressed();
    }

    protected void openDrawer() {
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Only layouts that contain an ad_view release it; others skip this step.
        if (findView(AdIntView.class, R.id.ad_view) != null) {
            findView(AdIntView.class, R.id.ad_view).destroy();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Lets EasyPermissions decide which of onPermissionsGranted or onPermissionsDenied to call
        // on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    protected void setBackIcon(@DrawableRes int id) {
        findView(ImageView.class, R.id.iv_head_left).setImageResource(id);
        findViewById(R.id.iv_head_left).setVisibility(View.VISIBLE);
    }

    /**
     * Entry point for subclasses that deferred init; a call after init has already run does
     * nothing.
     */
    protected void proceed() {
        init();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/base/activity/BaseActivity;->onCreate(Landroid/os/Bundle;)V");
        handleCreate(savedInstanceState);
    }

    protected void handleCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When skipContent is true, no layout, binding, EventBus registration or init happens.
        if (skipContent) {
            return;
        }
        // A non-zero layout id wins; getContentView is used only when it returns 0, and with
        // neither no content is set.
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
        } else if (getContentView() != null) {
            setContentView(getContentView());
        }
        // Runs after setContentView, so subclasses can touch views here, before binding and init.
        onBeforeView();
        // Binding must follow setContentView so the annotated views exist.
        ButterKnife.bind(this);
        // Needed for callEvent to receive AdCloseEvent; onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Logs the screen's class name together with the current hour as the event value.
        Analytics.logEvent(getClass().getSimpleName(), "" + TimeUtils.getHourOfDay());
        // When a subclass defers, init waits until it calls proceed.
        if (!shouldDeferInit()) {
            init();
        }
        // The header back listener is attached after init, and only when the layout has an
        // ll_head_left view.
        if (findViewById(R.id.ll_head_left) != null) {
            findViewById(R.id.ll_head_left).setOnClickListener(new BackClickListener(this));
        }
    }

    protected boolean shouldSkipInit() {
        return false;
    }

    /**
     * Returning true postpones init(); the subclass then calls proceed() itself.
     */
    protected boolean shouldDeferInit() {
        return false;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Logger.d("ButterKnife|SafeDK: Execution> Lcom/example/administrator/cleaner/base/activity/BaseActivity;->onNewIntent(Landroid/content/Intent;)V");
        handleNewIntent(intent);
    }

    protected void handleNewIntent(Intent intent) {
        super.onNewIntent(intent);
        handleIntent(intent);
    }

    protected void handleIntent(Intent intent) {

    }


    protected void afterLayout() {
    }

    protected void onContentReady() {

    }


    protected void onBeforeView() {

    }

    protected void onReady() {

    }

    protected void initBanner(String placementId, boolean useCenterCrop, final int topOffsetDp) {
        // Loads at most one banner per activity; later calls keep the first request id.
        if (-1 == bannerRequestId) {
            bannerRequestId = AdLoadHelper.tryLoad(BaseApplication.getInstance(), new AdRequest2(this, placementId, "", "", "", useCenterCrop) {
                @Override
                public int getTopOffset() {
                    return DisplayUtils.dpToPx(topOffsetDp);

                }
            }, null);
        }
    }

    protected void openResultPage(String title, String status, String description, String placementId) {
        if (isFinishing()) {
            return;
        }
        // The Task carries both request ids so the result screen can reuse ads already requested
        // here.
        Task task = new Task(R.drawable.boost_finished_check, title, status, description);
        task.setPlacementId(placementId);
        task.setBannerRequestId(bannerRequestId);
        task.setAdRequestId(adRequestId);
        TaskFinishedActivity.start(this, task);
        // Passing true makes finishPage skip reopening MainActivity, since the result page is
        // being opened instead.
        finishPage(true);
    }

    protected void finishPage(boolean isFromResultPage) {

        // The condition reduces to: not from the result page, the remote flag is true, and
        // MainActivity is not running; only then MainActivity is started before this screen
        // finishes.
        if (!(isFromResultPage || !RemoteConfigManager.getInstance().getValue("dL2bVU4iYwxNLjVLD8hHqA==", Boolean.class) || MainActivity.isRunning())) {
            startActivityFromActivity(this, IntentUtils.newIntent(this, MainActivity.class));
        }
        finish();
    }

    protected View getContentView() {
        return null;
    }

    protected final void setClickListener(int viewId, View.OnClickListener listener) {
        findViewById(viewId).setOnClickListener(listener);
    }

    /**
     * Applies one listener to every id in order; an empty array does nothing.
     */
    protected final void setClickListeners(int[] viewIds, View.OnClickListener listener) {
        int count = viewIds.length;
        int index = 0;
        while (index < count) {
            setClickListener(viewIds[index], listener);
            index += 1;
        }
    }

    /**
     * The class argument only fixes the return type; the cast is unchecked, so a wrong type fails
     * where the result is used, and a missing id returns null.
     */
    protected final <T extends View> T findView(Class<T> viewClass, int viewId) {
        View view = findViewById(viewId);
        if (view != null) {
            return (T) view;
        }
        return null;
    }

    public static void startActivityFromActivity(Activity activity, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/app/Activity;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes through BrandSafetyUtils.detectAdClick before the start; a null intent
        // does nothing.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        activity.startActivity(intent);
    }

    protected void loadInterstitial(String placementId, boolean preload) {
        // Only one interstitial request per activity; later calls return while an id is stored.
        if (adRequestId != -1) {
            return;
        }

        // Load results are forwarded to the onAdLoaded and onAdFailed hooks for subclasses.
        adRequestId = AdLoaderFacade.loadAds(this, getClass().getSimpleName(), AdRequestFactory.create(placementId, preload), new EmptyListener() {
            @Override
            public void onAdLoaded(Object adData) {
                super.onAdLoaded(adData);
                BaseActivity.this.onAdLoaded();
            }

            @Override
            public void onAdError(LoadException error) {
                super.onAdError(error);
                BaseActivity.this.onAdFailed();
            }
        });
    }

    protected void onAdLoaded() {

    }

    protected void onAdFailed() {

    }

    protected void showBannerAd(String placementId, boolean useCenterCrop, final int paddingTopDp) {
        try {
            // The first call builds a small-style request with the given top offset and
            // initialises the view; later calls only reload.
            if (!adShown) {
                adShown = true;
                AdIntView adIntView = findView(AdIntView.class, R.id.ad_view);
                AdRequest2 adRequest = new AdRequest2(this, placementId, "", "", "", useCenterCrop) {
                    @Override
                    public int getTopOffset() {
                        return DisplayUtils.dpToPx(paddingTopDp);
                    }

                };
                adRequest.useSmallStyle();
                adIntView.init(this, adRequest, new NoOpAdListener());
            }
            // Any exception from setup or load is caught and dropped, so the screen carries on
            // without the banner.
            findView(AdIntView.class, R.id.ad_view).load(true);
        } catch (Exception e) {
        }
    }

    protected void setTitle(String title) {
        findView(TextView.class, R.id.tv_head_title).setText(title);
    }

    protected void setHeadBackground(@ColorRes int id) {
        findViewById(R.id.ll_head).setBackgroundColor(ResourceUtils.getColor(id));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        // Each touch is reported to DetectTouchUtils before normal dispatch.
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    protected void onFlagChanged(boolean status) {

    }



}
