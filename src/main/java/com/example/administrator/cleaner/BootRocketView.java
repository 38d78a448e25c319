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

    private int progress = 0;

    private AnimatorSet launchAnimator;
    private AtomicBoolean animating = new AtomicBoolean(false);

    public BootRocketView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (1 == 0) {
            setMeasuredDimension(0,0);
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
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
        super.initViews();

        AssetImageLoader.loadAssetInto(context, "ikajq8jd", findView(ImageView.class, R.id.iv_boot_rcket));
        AssetImageLoader.loadAssetInto(context, "olakmmnqj6", findView(ImageView.class, R.id.iv_circle));
        AssetImageLoader.loadAssetInto(context, "suajjshnxa", findView(ImageView.class, R.id.iv_result));

        rocketImage = (ImageView) findViewById(R.id.iv_boot_rcket);
        resultImage = (ImageView) findViewById(R.id.iv_result);
        percentText = (TextView) findViewById(R.id.tv_boot_perc);

        startShakeAnimation();
        startCountdown();
    }

    @Override
    protected int getExternalType() {
        return 3;
    }

    @Override
    protected void recordShow() {
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putLong(context, "sf5hmjkasdf234SfsDF", System.currentTimeMillis());
        int count = PrefsHelper.getInt(context, "asdfd8a2jjadGGGG", 0);
        PrefsHelper.putInt(context, "asdfd8a2jjadGGGG", ++count);
    }

    private void startShakeAnimation() {
        createLaunchAnimator(true).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (dismissed) {

                    return;
                }
                launchAnimator = new AnimatorSet();
                launchAnimator.setDuration(200);
                ObjectAnimator shakeX = ObjectAnimator.ofFloat(rocketImage, "translationX", 0,-10,0,10,0);
                shakeX.setRepeatCount(ObjectAnimator.INFINITE);
                ObjectAnimator shakeY = ObjectAnimator.ofFloat(rocketImage, "translationY", 0,-10,0,10,5);
                shakeY.setRepeatCount(ObjectAnimator.INFINITE);
                launchAnimator.play(shakeX).with(shakeY);
                launchAnimator.setInterpolator(new AccelerateInterpolator());
                launchAnimator.start();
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
        CountDownTimer downTimer = new CountDownTimer(6000, 60) {
            @Override
            public void onTick(long millisInFuture) {
                if (dismissed) {

                    return;
                }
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
                progress = 0;
            }
        };
        downTimer.start();
        ThreadUtil.postToMainDelayed(6000, new Runnable() {
            @Override
            public void run() {
                if (dismissed) {

                    return;
                }
                AnimatorSet animatorSet = new AnimatorSet();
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
                        createLaunchAnimator(false).addListener(new Animator.AnimatorListener() {
                            @Override
                            public void onAnimationStart(Animator animation) {

                            }

                            @Override
                            public void onAnimationEnd(Animator animation) {
                                if (dismissed) {

                                    return;
                                }
                                Random random = new Random();
                                float v = 10 * (1 + random.nextFloat());
                                Integer freedValue = Float.valueOf(v).intValue();
                                percentText.setText("" + (freedValue));
                                rocketImage.setVisibility(GONE);
                                findViewById(R.id.iv_circle).setVisibility(GONE);
                                resultImage.setVisibility(VISIBLE);
                                ((TextView) findViewById(R.id.tv_boo_status)).setText(R.string.freememory);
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

    private AnimatorSet createLaunchAnimator(boolean firstRun) {
        if (launchAnimator != null) {
            launchAnimator.cancel();
        }
        int screenWidth = getResources().getDisplayMetrics().widthPixels;
        int circleSize = UiHandler.dpToPx(context, 32);
        int defaultY = UiHandler.dpToPx(context, 80);
        rocketImage.setVisibility(View.VISIBLE);
        rocketImage.measure(0, 0);
        int startY;
        int endY;
        AnimatorSet finalAnim = new AnimatorSet();
        if (firstRun) {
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
