/*
 * Runs the memory-boost screen. When the window gains focus and no boost happened in the last two
 * hours, killBackgroundApps() stamps the time and starts the animation. On a worker thread it then
 * kills the background processes of user-visible packages that are not protected. The animation
 * shows progress while the icon shakes, then moves the icon onto the percent text and fades the
 * views. The end of the status fade opens the result page. The boosting flag blocks back
 * navigation and a second boost. finishPage() cancels the animation set.
 */
package com.example.administrator.cleaner.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.ActivityManager;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.LinearInterpolator;

import com.example.administrator.cleaner.HeadBarBinding;
import com.example.administrator.cleaner.InstalledPackageManager;
import com.example.administrator.cleaner.PackageWhitelist;
import com.example.administrator.cleaner.PreferencesManager;
import com.example.administrator.cleaner.ResourceUtils;
import com.example.administrator.cleaner.BoostBinding;
import com.example.administrator.cleaner.RemoteConfigManager;
import com.example.administrator.cleaner.ThreadUtil;
import com.example.administrator.cleaner.ViewLocationUtils;
import com.example.administrator.cleaner.base.activity.InterstitialSplashActivity;
import com.example.administrator.cleaner.base.app.BaseApplication;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.List;

/**
 * Boost activity that boosts the phone
 */
public class BoostActivity extends InterstitialSplashActivity implements View.OnClickListener {
    /**
     * Created in getContentView(). initViews() and the animation read it, so it must exist before
     * either runs.
     */
    BoostBinding binding;
    HeadBarBinding headBinding;


    /**
     * Values are in milliseconds. randomizeDurations() overwrites them at the start of each
     * animation, so these initial values apply only until then.
     */
    int shakeDuration = 120;
    int boostDuration = 3000;
    int moveDuration = 1000;
    int fadeDuration = 1000;

    /**
     * Kept in a field so that finishPage() can cancel a boost animation still in progress.
     */
    AnimatorSet animatorSet;

    /**
     * The three stages share the duration fields, so randomizeDurations() must run before any
     * animator reads them.
     */
    private void startBoostAnimation()
    {
        randomizeDurations();
        ObjectAnimator shakeAnimator = ObjectAnimator.ofFloat(binding.boostIcon, "translationX", -10, 10);
        shakeAnimator.setDuration(shakeDuration);
        // Integer division sets the repeat count. For example, boostDuration 7200 / 120 gives 60
        // repeats, so the shake runs 61 × 120 = 7320 ms, roughly matching the progress stage.
        shakeAnimator.setRepeatCount(boostDuration/shakeDuration);

        // Gives the distance from the percent text's top to the icon's top, corrected by half the
        // height difference, so that moving up by endY lines up their centres. Example: icon at y
        // 800 with height 200, text at y 400 with height 100 gives 800 − 400 + 100 − 50 = 450. The
        // icon centre moves from 900 to 450, which is the text centre. The views must already be
        // laid out for these heights to be non-zero.
        int endY = ViewLocationUtils.getScreenLocation(binding.boostIcon).y - ViewLocationUtils.getScreenLocation(binding.percentText).y
            + binding.boostIcon.getHeight()/2 - binding.percentText.getHeight()/2;
        ObjectAnimator moveAnimator = ObjectAnimator.ofFloat(binding.boostIcon, "translationY", 0, -endY);
        moveAnimator.setDuration(moveDuration);
        moveAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Once the icon reaches the text, the running message is replaced by a status line
                // that shows the final percent.
                binding.messageText.setVisibility(View.GONE);
                binding.statusText.setText(binding.percentText.getText());
                binding.statusText.setVisibility(View.VISIBLE);
            }
        });

        ObjectAnimator progressAnimator = ObjectAnimator.ofFloat(binding.progressView, "process", 0, 100);
        progressAnimator.setDuration(boostDuration);
        progressAnimator.setInterpolator(new LinearInterpolator());
        progressAnimator.addUpdateListener( animation -> {
            // The animated float goes through toString(), is parsed back and is truncated by the
            // int cast. A value of 99.7 therefore shows "99%". The message embeds the same text.
            String text = ((int) (Float.parseFloat(animation.getAnimatedValue().toString()))) + "%";
            binding.percentText.setText(text);
            binding.messageText.setText(String.format(getResources().getString(R.string.boot_process_msg), text));
        });
        progressAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // The percent text is only hidden, not removed, so its last value stays readable
                // for the status line set after the move.
                binding.percentText.setVisibility(View.INVISIBLE);
            }
        });

        ObjectAnimator radarFade = ObjectAnimator.ofFloat(binding.radarView, "alpha", 1f, 0);
        radarFade.setDuration(fadeDuration);
        ObjectAnimator iconFade = ObjectAnimator.ofFloat(binding.boostIcon, "alpha", 1f, 0);
        iconFade.setDuration(fadeDuration);
        ObjectAnimator statusFade = ObjectAnimator.ofFloat(binding.statusText, "alpha", 1f, 0);
        statusFade.setDuration(fadeDuration);
        statusFade.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Stops a finishing activity from hiding views and opening the result page after
                // the user has left.
                if(isFinishing()) return;
                binding.radarView.setVisibility(View.GONE);
                binding.boostIcon.setVisibility(View.GONE);
                binding.statusText.setVisibility(View.GONE);
                openResultPage(ResourceUtils.getString(R.string.boost), "", ResourceUtils.getString(R.string.optimized_2), "N_BOOST");
            }
        });

        animatorSet = new AnimatorSet();
        // Progress and shake start together. The move waits for progress, and the three fades wait
        // for the move to end and for a 2000 ms delay.
        animatorSet.play(progressAnimator).with(shakeAnimator);
        animatorSet.play(moveAnimator).after(progressAnimator);
        animatorSet.play(radarFade).with(iconFade).with(statusFade).after(moveAnimator).after(2000);
        animatorSet.start();
    }

    /**
     * boosting and the timestamp are set before anything else. A later focus change therefore
     * neither restarts the boost nor passes shouldSkipInit() within two hours. The kill loop runs
     * through ThreadUtil rather than on the animation's UI thread.
     */
    private void killBackgroundApps() {
        boosting = true;
        PreferencesManager.getInstance().putLong("last_boost_t", System.currentTimeMillis());
        startBoostAnimation();
        ThreadUtil.submitTask(new Runnable() {
            @Override
            public void run() {
                List<String> packages = InstalledPackageManager.getInstance(BaseApplication.getInstance()).getUserVisiblePackages();
                // Packages returned by the whitelist are dropped from the list before any process
                // is killed.
                packages.removeAll(PackageWhitelist.getInstance(BaseApplication.getInstance()).getAllProtectedPackages());
                ActivityManager activityManager = (ActivityManager) getSystemService(Context.ACTIVITY_SERVICE);
                for (String pkg : packages) {
                    // killBackgroundProcesses() only ends a package's background processes and
                    // needs the KILL_BACKGROUND_PROCESSES permission.
                    activityManager.killBackgroundProcesses(pkg);
                }
            }
        });
    }

    /**
     * Becomes true when a boost starts. onBackPressed() and onWindowFocusChanged() both check it.
     */
    private boolean boosting;
    private void randomizeDurations()
    {
        shakeDuration = 120; //Default 120
        // Math.random() is in [0, 1), so boostDuration falls between 3000 and 12999 ms. For
        // example, 0.42 gives 3000 + 4200 = 7200.
        boostDuration = (int) (3000 + Math.random()*10000); //Default 3000
        // Falls between 500 and 999 ms, so the move is shorter than the default in the comment.
        moveDuration = (int) (500 + Math.random()*500); //Default 1000
        fadeDuration = 1000;
    }

    @Override
    protected View getContentView() {
        // The binding is inflated here rather than from a layout id, so getLayoutId() returns 0.
        binding = BoostBinding.inflate(getLayoutInflater());
        return binding.getRoot();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void onBeforeView() {
        super.onBeforeView();
        // Loads an interstitial before the content view exists, using a key string and the flag
        // false, which the base class interprets.
        loadInterstitial("7WaxdXMqBFwJU7N/MDxydvAdhouuqY98g334UKCcp98=", false);
    }

    @Override
    protected void initViews() {
        headBinding = binding.headBar;
        headBinding.tvHeadTitle.setText(R.string.boost);
        headBinding.ivHeadLeft.setImageResource(R.drawable.ic_back);
        headBinding.ivHeadLeft.setVisibility(View.VISIBLE);
        headBinding.ivHeadLeft.setOnClickListener(this);

        // The banner is shown only when this remote-config value is true.
        if(RemoteConfigManager.getInstance().getValue("kOMffFUIUfz7L6RLkX055Q==", Boolean.class)) {
            initBanner("N_BOOST", true, 0);
        }
    }

    @Override
    protected boolean shouldSkipInit() {
        // 2 × 60 × 60 × 1000 = 7,200,000 ms, or two hours, and a difference exactly equal to that
        // still counts as recent. If no boost was ever stored, the default 0 makes the difference
        // huge, so the result is false.
        return System.currentTimeMillis() - PreferencesManager.getInstance().getLong("last_boost_t", 0L) <= 2 * 60 * 60 * 1000;
    }

    @Override
    protected void onReady() {
        // Opens the same result page, with the same arguments, as the end of the fade stage, but
        // without running the animation.
        openResultPage(ResourceUtils.getString(R.string.boost), "", ResourceUtils.getString(R.string.optimized_2), "N_BOOST");
    }

    @Override
    public void onBackPressed() {
        // Back is swallowed while a boost runs. This includes the header's back icon, which goes
        // through onBackPressed().
        if(boosting) return;
        super.onBackPressed();
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_head_left) {
            onBackPressed();
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // A boost starts only when every guard passes: the activity is not finishing, no boost
        // happened in the last two hours, none is running, and initCalled from the base class is
        // set.
        if(!isFinishing() && !shouldSkipInit() && !boosting && initCalled) {
            killBackgroundApps();
        }
    }

    @Override
    protected void finishPage(boolean isFromResultPage) {
        super.finishPage(isFromResultPage);
        // The set is null if no boost ever ran. Cancelling stops steps that have not finished. The
        // isFinishing() check in the status fade listener keeps an end callback from opening the
        // result page.
        if(animatorSet != null)
        {
            animatorSet.cancel();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch is passed to the analytics library's touch hook before normal dispatch, and
        // the return value is left unchanged.
        DetectTouchUtils.activityOnTouch("butterknife", ev);
        return super.dispatchTouchEvent(ev);
    }
}
