/*
 * Plays a rocket "boost" sequence on a card. On setup it loads three asset images, flies the
 * rocket in and, when that flight ends, shakes it in an endless loop. At the same time a 6-second
 * countdown ticks a percentage text upward. After 6 seconds a delayed main-thread task drops the
 * rocket, flies it off the top, then swaps in the result image with a random figure and spins it
 * once. Every callback first checks the inherited dismissed flag, so nothing moves once the card
 * is closed.
 */
package com.example.administrator.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.memory.cleaner.master.R;

import java.util.Random;
import java.util.concurrent.atomic.AtomicBoolean;

public class BootRocketView extends BaseCardView {

    private ImageView rocketImage;
    private ImageView resultImage;
    private TextView percentText;

    /**
     * Count of countdown ticks shown as the percentage; raised on the main thread and reset to 0
     * when the timer finishes.
     */
    private int progress = 0;

    /**
     * Looping shake animation; null until the fly-in ends, and cancelled by createRocketAnimator
     * before the next flight so the shake cannot fight the Y animation.
     */
    private AnimatorSet shakeSet;
    /**
     * Cleared once the result is displayed at the end of the sequence.
     */
    private AtomicBoolean animating = new AtomicBoolean(false);

    public BootRocketView(Context context) {
        super(context);
    }


    @Override
    protected void onHidden() {
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_uwo1;
    }

    @Override
    protected String getSPSwitchValue() {
        return "asdfsfvfgdf234";
    }

    @Override
    protected String getLastCloseTimeSPValue() {
        return "av32dxasd5f2344";
    }

    @Override
    protected void initViews() {
        // Base setup runs first so the layout is in place before the views below are looked up.
        super.initViews();

        // The rocket, circle and result views are filled from assets by name before their
        // references are cached.
        AssetImageLoader.loadAssetInto(context, "ikajq8jd", findView(ImageView.class, R.id.iv_boot_rcket));
        AssetImageLoader.loadAssetInto(context, "olakmmnqj6", findView(ImageView.class, R.id.iv_circle));
        AssetImageLoader.loadAssetInto(context, "suajjshnxa", findView(ImageView.class, R.id.iv_result));

        rocketImage = findViewById(R.id.iv_boot_rcket);
        resultImage = findViewById(R.id.iv_result);
        percentText = findViewById(R.id.tv_boot_perc);

        // Both start together: the fly-in/shake runs while the countdown climbs, and the takeoff
        // in startCountdown is scheduled for the same 6000 ms the countdown lasts.
        startShakeAnimation();
        startCountdown();
    }

    @Override
    protected int getExternalType() {
        return 3;
    }

    @Override
    protected void recordShow() {
        // Writes the current time under two keys and increments a show counter that defaults to 0,
        // so the first show stores 1 and a stored 2 becomes 3.
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putLong(context, "sf5hmjkasdf234SfsDF", System.currentTimeMillis());
        int count = PrefsHelper.getInt(context, "asdfd8a2jjadGGGG", 0);
        PrefsHelper.putInt(context, "asdfd8a2jjadGGGG", ++count);
    }

    private void startShakeAnimation() {
        // createRocketAnimator has already started the 500 ms fly-in, so a listener added right
        // after still receives its end on a later frame.
        createRocketAnimator(true).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // A card dismissed during the fly-in skips the shake entirely.
                if (dismissed) {

                    return;
                }
                // Each 200 ms cycle walks the keyframes 0,-10,0,10,0 in X and 0,-10,0,10,5 in Y
                // (pixels), repeating forever until cancelled.
                shakeSet = new AnimatorSet();
                shakeSet.setDuration(200);
                ObjectAnimator shakeX = ObjectAnimator.ofFloat(rocketImage, "translationX", 0,-10,0,10,0);
                shakeX.setRepeatCount(ObjectAnimator.INFINITE);
                ObjectAnimator shakeY = ObjectAnimator.ofFloat(rocketImage, "translationY", 0,-10,0,10,5);
                shakeY.setRepeatCount(ObjectAnimator.INFINITE);
                shakeSet.play(shakeX).with(shakeY);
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

    private void startCountdown() {
        // 6000 ms at a 60 ms interval gives about 100 ticks, so the text climbs from 0 toward 100;
        // onFinish then forces 100 whatever the tick count reached.
        CountDownTimer downTimer = new CountDownTimer(6000, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dismissed) {

                    return;
                }
                // The increment and text update are posted to the main thread so progress is only
                // touched there.
                ThreadUtil.postToMain(new Runnable() {
                    @SuppressLint("SetTextI18n")
                    @Override
                    public void run() {
                        progress += 1;
                        percentText.setText("" + (progress));
                    }
                });

            }

            @SuppressLint({"StringFormatMatches", "SetTextI18n"})
            @Override
            public void onFinish() {
                if (dismissed) {

                    return;
                }
                percentText.setText("" + (100));
                // Reset so a later countdown on this view would start from zero again.
                progress = 0;
            }
        };
        downTimer.start();
        // Fires at the same 6000 ms as the countdown end, starting the takeoff once the percentage
        // reaches 100.
        ThreadUtil.postToMainDelayed(6000, new Runnable() {
            @Override
            public void run() {
                if (dismissed) {

                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
                // Drops the rocket by 50 px over 600 ms, starting the translation from its current
                // Y.
                ObjectAnimator animationDown = ObjectAnimator.ofFloat(rocketImage, "translationY", rocketImage.getY(), rocketImage.getY() + 50);
                animatorSet.setDuration(600);
                animatorSet.play(animationDown);
                animatorSet.start();
                animatorSet.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        if (dismissed) {
                            return;
                        }
                        // Fly-out: createRocketAnimator(false) cancels the shake and moves the
                        // rocket from its current Y to 32 dp above the top over 300 ms.
                        createRocketAnimator(false).addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (dismissed) {

                                    return;
                                }
                                Random random = new Random();
                                // nextFloat is in [0,1), so 10*(1+f) lies in [10,20) and
                                // truncation gives 10 to 19; for example f=0.37 gives 13.7, shown
                                // as 13.
                                int freedValue = Float.valueOf(10 * (1 + random.nextFloat())).intValue();
                                percentText.setText("" + (freedValue));
                                // Rocket and circle are hidden so only the result image, status
                                // text and figure remain.
                                rocketImage.setVisibility(GONE);
                                findViewById(R.id.iv_circle).setVisibility(GONE);
                                resultImage.setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.tv_boo_status)).setText(R.string.freememory);
                                // Spins the result image one full turn around its Y axis over one
                                // second.
                                ObjectAnimator rotateAnimation = ObjectAnimator.ofFloat(resultImage, View.ROTATION_Y, 0, 360);
                                rotateAnimation.setDuration(1000);
                                rotateAnimation.start();
                                animating.set(false);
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
     * Cancels the shake, makes the rocket visible and measures it, then starts an accelerating Y
     * animation and returns it so callers can attach an end listener. Fly-in runs from 80 dp to 32
     * dp in 500 ms; fly-out runs from the current Y to -32 dp in 300 ms. At a density of 2 the
     * fly-in goes from 160 px to 64 px.
     */
    private AnimatorSet createRocketAnimator(boolean flyIn) {
        if (shakeSet != null) {
            shakeSet.cancel();
        }
        int defaultY = UiHandler.dpToPx(context, 80);
        rocketImage.setVisibility(View.VISIBLE);
        rocketImage.measure(0, 0);
        int startY;
        int endY;
        AnimatorSet finalAnim = new AnimatorSet();
        if (flyIn) {
            startY = defaultY;
            endY = UiHandler.dpToPx(context, 32);
            finalAnim.setDuration(500);
        } else {
            startY = (int) rocketImage.getY();
            endY = 0 - UiHandler.dpToPx(context, 32);
            finalAnim.setDuration(300);
        }
        Animator animY = ObjectAnimator.ofFloat(rocketImage, "Y", startY, endY);
        finalAnim.play(animY);
        finalAnim.setInterpolator(new AccelerateInterpolator());
        finalAnim.start();
        return finalAnim;
    }
}
