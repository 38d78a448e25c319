/*
 * Runs a memory-boost screen. initViews marks the boost as running, starts a 6-second percent
 * counter and flies the rocket image in, and once the rocket arrives it shakes in place. A
 * callback posted through ThreadUtil 6000 ms later stops the shake, drops the rocket 50 px, then
 * flies it up out of view. When that ends, the screen shows a random 10–19 figure, swaps the
 * rocket and circle for a spinning result image and clears the running flag. shakeSet is shared by
 * these steps and by onDestroy, which cancels it.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.cleaner.AssetImageLoader;
import com.example.administrator.cleaner.UiHandler;
import com.example.administrator.cleaner.PrefsHelper;
import com.example.administrator.cleaner.ThreadUtil;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class PowerfulBoostActivity extends BaseAdActivity {

    private ImageView rocketImage;
    private AnimatorSet shakeSet;
    private TextView percentText;
    /**
     * Set true when initViews starts the boost and false once the result spin begins.
     */
    private AtomicBoolean boostRunning = new AtomicBoolean(false);
    private ImageView resultImage;

    /**
     * Counts timer ticks: 6000 ms at 60 ms gives about 100, after which onFinish shows 100 and
     * sets it back to 0.
     */
    private int percentCounter=0;

    private void runBoostAnimation() {
        new CountDownTimer(6000, 60) {
            @SuppressLint({"StringFormatMatches", "SetTextI18n"})
            @Override
            public void onFinish() {
                if(PowerfulBoostActivity.this.isFinishing()) {
                    return;
                }

                percentText.setText(String.valueOf(100));
                percentCounter=0;

            }

            @Override
            public void onTick(long l) {
                if(PowerfulBoostActivity.this.isFinishing()) {
                    return;
                }
                ThreadUtil.postToMain(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        percentCounter++;

                        percentText.setText(""+ percentCounter);
                    }
                });

            }
        }.start();
        // Uses the same 6000 ms as the timer, so the rocket leaves about when the counter reaches
        // 100; the two are scheduled separately, so either may run first.
        ThreadUtil.postToMainDelayed(6000, new Runnable() {
            @Override
            public void run() {

                if(PowerfulBoostActivity.this.isFinishing()) {
                    return;
                }
                // Stops the endless shake before moving the rocket; shakeSet is still null if the
                // fly-in has not ended.
                if (shakeSet != null) {
                    shakeSet.cancel();
                }
                AnimatorSet downSet = new AnimatorSet();
                // Moves the rocket 50 px further down from wherever the shake left it, over 600
                // ms, before the fly-out.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(rocketImage, "translationY", rocketImage.getTranslationY(), rocketImage.getTranslationY() + 50);
                downSet.setDuration(600);
                downSet.play(translationY);
                downSet.start();
                downSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if(PowerfulBoostActivity.this.isFinishing()) {
                            return;
                        }

                        // createRocketAnimator(false) starts the fly-out at once and returns its
                        // set, so this listener is attached to an animation that is already
                        // running.
                        AnimatorSet flyOutSet = createRocketAnimator(false);
                        flyOutSet.addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if(PowerfulBoostActivity.this.isFinishing()) {
                                    return;
                                }
                                Random random = new Random();
                                // (r + 1) × 10 lies from 10 up to just under 20, so the figure is
                                // 10–19; r = 0.37 gives 13.
                                percentText.setText(String.valueOf(Float.valueOf((random.nextFloat() + 1.0f) * 10.0f).intValue()));
                                rocketImage.setVisibility(View.GONE);
                                findViewById(R.id.iv_circle).setVisibility(View.GONE);
                                resultImage.setVisibility(View.VISIBLE);
                                ((TextView) findViewById(R.id.tv_boo_status)).setText(R.string.freememory);
                                // A full 360-degree turn over 1000 ms, ending face-on.
                                ObjectAnimator flipAnimation = ObjectAnimator.ofFloat(resultImage, View.ROTATION_Y, 0f, 360f);
                                flipAnimation.setDuration(1000);
                                flipAnimation.start();
                                boostRunning.set(false);
                            }

                            @Override
                            public void onAnimationCancel(Animator animation) {

                            }

                            @Override
                            public void onAnimationRepeat(Animator animation) {

                            }
                        });
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });

            }
        });
    }

    /**
     * Flies the rocket in, and only when that ends builds the endless shake in shakeSet, so
     * shakeSet stays null until then.
     */
    private void startShakeAnimation() {
        this.createRocketAnimator(true).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(PowerfulBoostActivity.this.isFinishing()) {
                    return;
                }
                shakeSet = new AnimatorSet();
                shakeSet.setDuration(200);
                // Each 200 ms cycle swings the rocket 10 px left and right and 10 px up and down,
                // ending 5 px low on Y; both repeat forever until shakeSet is cancelled.
                ObjectAnimator animatorX = ObjectAnimator.ofFloat(rocketImage, "translationX", 0f, -10f, 0f, 10f, 0f);
                animatorX.setRepeatCount(ObjectAnimator.INFINITE);
                ObjectAnimator animatorY = ObjectAnimator.ofFloat(rocketImage, "translationY", 0f, -10f, 0f, 10f, 5f);
                animatorY.setRepeatCount(ValueAnimator.INFINITE);
                shakeSet.play(animatorX).with(animatorY);
                shakeSet.setInterpolator(new AccelerateInterpolator());
                shakeSet.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(this, "ikajq8jd", findView(ImageView.class, R.id.iv_boot_rcket));
        AssetImageLoader.loadAssetInto(this, "olakmmnqj6", findView(ImageView.class, R.id.iv_circle));
        AssetImageLoader.loadAssetInto(this, "suajjshnxa", findView(ImageView.class, R.id.iv_result));
        this.rocketImage = findViewById(R.id.iv_boot_rcket);
        this.resultImage = findViewById(R.id.iv_result);
        this.percentText = findViewById(R.id.tv_boot_perc);
        this.boostRunning.set(true);
        // The counter and the delayed fly-out are scheduled first, then the 500 ms fly-in starts,
        // which leaves the shake several seconds to run before the fly-out.
        this.runBoostAnimation();
        this.startShakeAnimation();
    }

    /**
     * Builds and starts a Y animation of the rocket and returns it so the caller can attach
     * listeners, first cancelling any shake because both move the rocket. Fly-in goes from 80 dp
     * to 32 dp over 500 ms. Fly-out goes from the rocket's current Y to a negative 32 dp over 300
     * ms, above its parent's top edge.
     */
    private AnimatorSet createRocketAnimator(boolean flyIn) {
        if (this.shakeSet != null) {
            this.shakeSet.cancel();
        }
        int startY = UiHandler.dpToPx(this, 80);
        this.rocketImage.setVisibility(View.VISIBLE);
        this.rocketImage.measure(0, 0);
        AnimatorSet animatorSet = new AnimatorSet();
        int endY;
        if (flyIn) {
            endY = UiHandler.dpToPx(this, 32);
            animatorSet.setDuration(500);
        } else {
            // getY includes any translation, so the fly-out starts from where the shake and the 50
            // px drop left the rocket.
            startY = (int) this.rocketImage.getY();
            endY = 0 - UiHandler.dpToPx(this, 32);
            animatorSet.setDuration(300);
        }
        // 创建ObjectAnimator
        // 创建ObjectAnimator对象
        ObjectAnimator translationY = ObjectAnimator.ofFloat(rocketImage, "Y", startY, endY);
        animatorSet.play(translationY);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.start();
        return animatorSet;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The shake repeats forever, so it is stopped when the screen goes.
        if (shakeSet != null) {
            shakeSet.cancel();
        }
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void handleIntent(Intent intent) {

        // Stores the current time under two keys and adds one to a stored count, starting from 0
        // when the key is absent.
        PrefsHelper.putLong(this, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putLong(this, "sf5hmjkasdf234SfsDF", System.currentTimeMillis());
        PrefsHelper.putInt(this, "asdfd8a2jjadGGGG", PrefsHelper.getInt(this, "asdfd8a2jjadGGGG", 0) + 1);
    }

    @Override
    protected String getPrefKey() {
        return "av32dxasd5f2344";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_uwo1;
    }

    @Override
    protected String getToggleKey() {
        return "asdfsfvfgdf234";
    }

    @Override
    protected int getAdPosition() {
        return 3;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }

}
