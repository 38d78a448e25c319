/*
 * Result screen that shows a finished task's title and description, reveals a banner after an
 * entrance animation, and guards back presses with an interstitial. start packs the Task into the
 * intent; initViews reads it back and loads the banner using the request ids the previous screen
 * stored on it. Back is locked until the animation ends or two seconds pass, and onBackPressed
 * also ignores presses within two seconds of initViews. After that, back either shows the ready
 * interstitial and finishes when it closes, or leaves through BaseActivity's finishPage.
 */
package com.example.administrator.cleaner.base.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.DisplayUtils;
import com.example.administrator.cleaner.AdRequest2;
import com.example.administrator.cleaner.EmptyAdListener;
import com.example.administrator.cleaner.NoOpAdListener;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdIntView;
import com.example.administrator.cleaner.ad.lib.internal.loader.AdLoaderFacade;
import com.example.administrator.cleaner.base.pojo.Task;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.BrandSafetyUtils;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;
import com.safedk.android.utils.Logger;

/**
 * Result screen shown after a task. It expects a Task parcelable under "result_data", and that
 * task's getAdRequestId() value keys the interstitial checks.
 */
public class TaskFinishedActivity extends BaseActivity {
    private TextView descriptionView;
    private long startTime;
    protected Task task;
    private AnimatorSet animatorSet;

    public static void start(Context context, Task task) {
        Intent intent = new Intent(context, TaskFinishedActivity.class);
        // A non-Activity context cannot start an activity without FLAG_ACTIVITY_NEW_TASK, so the
        // flag is added only in that case.
        if (!Activity.class.isAssignableFrom(context.getClass())) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("result_data", task);
        startActivityFromContext(context, intent);
    }

    private boolean hasAdForTask() {
        // Reads the Task from the intent again rather than using the field.
        return AdLoaderFacade.isReady(((Task) getIntent().getParcelableExtra("result_data")).getAdRequestId());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_task_finished;
    }

    @Override
    protected void onContentReady() {
        // Back stays locked until either the 1500 ms animation ends or the 2000 ms post below
        // runs, whichever comes first.
        setBackLocked(true);
        findViewById(R.id.rl_boost_result).setVisibility(View.VISIBLE);
        findViewById(R.id.rl_boost_result).animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(1500).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animator) {
                super.onAnimationEnd(animator);
                // A finishing screen skips the unlock and the ad reveal.
                if (isFinishing()) {
                    return;
                }
                setBackLocked(false);
                findView(AdIntView.class, R.id.ad_view).setVisibility(View.VISIBLE);
            }
        });
        ThreadUtil.postToMainDelayed(2000L, new Runnable() {
            @Override
            public void run() {
                setBackLocked(false);
            }
        });
    }

    @Override
    protected void initViews() {
        // Start of the two-second back guard checked in onBackPressed.
        startTime = System.currentTimeMillis();
        // The intent must carry a Task under "result_data"; every later step reads from it.
        task = getIntent().getParcelableExtra("result_data");
        setTitle(task.getTitle());
        setBackIcon(R.drawable.ic_back);
        descriptionView = findViewById(R.id.tv_finished_result_description);
        descriptionView.setText(task.getDescription());
        loadAd();
    }

    protected void loadAd() {
        AdIntView adView = findView(AdIntView.class, R.id.ad_view);
        AdRequest2 config = new AdRequest2(this, task.getPlacementId(), "", "", "") {
            @Override
            public int getTopOffset() {
                return DisplayUtils.dpToPx(32);
            }

            @Override
            public int getStyleFor(String adUnit) {
                return TaskFinishedActivity.this.task.getStyle();
            }

            @Override
            public int getGenId(String type) {
                // The banner that the finished screen preloaded is shown first.
                return TaskFinishedActivity.this.task.getBannerRequestId();
            }
        };
        adView.init(this, config, new NoOpAdListener());
        adView.load(true);
        // The loaded banner stays invisible until the entrance animation ends.
        adView.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored during the first two seconds; afterwards an interstitial may be shown instead
        if (Math.max(0, System.currentTimeMillis() - startTime) < 2000) {
            return;
        }
        // The interstitial is tried only when it is ready and the remote flag is true.
        boolean showAd = hasAdForTask() && RemoteConfigManager.getInstance().getValue("j9XaUxDtP4+/HgHz9vxMQg==", Boolean.class);
        boolean goBack = true;
        if (showAd) {
            // If the ad shows, leaving waits for onAdClosed to call finishPage; if show returns
            // false, the normal back path runs.
            goBack = !tryShowAd(new EmptyAdListener() {
                @Override
                public void onAdClosed() {
                    finishPage(false);
                }
            });
        }
        if (goBack) {
            // BaseActivity.onBackPressed finishes only if back is not locked.
            super.onBackPressed();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Tries to show the task's interstitial on every resume, with no listener.
        tryShowAd(null);
    }

    @Override
    protected void finishPage(boolean isFromResultPage) {
        super.finishPage(isFromResultPage);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
    }

    protected boolean tryShowAd(EmptyAdListener emptyAdListener) {
        Task task = getIntent().getParcelableExtra("result_data");
        // Returns whatever AdLoaderFacade.show reports, which onBackPressed treats as the ad
        // having been shown.
        return AdLoaderFacade.show(TaskFinishedActivity.this, task.getAdRequestId(), emptyAdListener);
    }

    public static void startActivityFromContext(Context context, Intent intent) {
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/content/Context;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        // The intent goes through BrandSafetyUtils.detectAdClick before the start; a null intent
        // does nothing.
        BrandSafetyUtils.detectAdClick(intent, "butterknife");
        context.startActivity(intent);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent me) {
        DetectTouchUtils.activityOnTouch("butterknife", me);
        return super.dispatchTouchEvent(me);
    }

}
