/*
 * Runs a junk-clean result screen. initViews starts a scan whose callback deletes each listed file
 * that still exists and keeps its byte length. It also spins the background image, and after 500
 * ms counts the progress text up on a 3-second timer. When the timer ends the text shows 100, the
 * circle image flips out and the result image flips in, and once the flip ends showCleanResult
 * writes the summed sizes into the same text. handleIntent stores the apk name extra and updates
 * stored timestamps and a counter, while the other overrides give BaseAdActivity this screen's
 * layout, keys and ad position.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.administrator.cleaner.AssetImageLoader;
import com.example.administrator.cleaner.JunkScanner;
import com.example.administrator.cleaner.PrefsHelper;
import com.example.administrator.cleaner.SizeFormatter;
import com.example.administrator.cleaner.UiHandler;
import com.example.administrator.cleaner.AppStatsHelper;
import com.example.administrator.cleaner.base.mk.bean.FileInfo;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class MessageSlics extends BaseAdActivity {

    /**
     * Extra key that handleIntent reads the apk name from; it is public and static, so a launching
     * intent can be built with the same key.
     */
    public static String apkNameExtra = "apk_name";

    private ImageView resultImage;
    private TextView progressText;
    private ImageView circleImage;
    private String apkName;

    /**
     * Byte lengths of the files the scan callback deleted; stays null until that callback runs
     * with a non-null list, and showCleanResult picks its branch by null, empty or zero total.
     */
    private List<Long> junkSizes;

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(this,
                "siaowokm_onw8", findView(ImageView.class, R.id.iv_bkg));
        AssetImageLoader.loadAssetInto(this, "siaowokm_onw9", findView(ImageView.class, R.id.iv_c));
        AssetImageLoader.loadAssetInto(this, "suajjshnxa", findView(ImageView.class, R.id.iv_result));

        progressText = findViewById(R.id.tv_pro);
        resultImage = findViewById(R.id.iv_result);


        circleImage = findViewById(R.id.iv_c);
        // The scan starts before the animations; if its callback has not run by the time
        // showCleanResult reads junkSizes, the field is still null and a random figure is shown.
        this.scanJunkFiles();
        // Four full turns (1440 degrees) every 4000 ms about the view's centre, restarting
        // forever, so about one turn per second until flipIn hides the view.
        RotateAnimation rotateAnimation = new RotateAnimation(0, 1440, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        rotateAnimation.setRepeatCount(Animation.INFINITE);
        rotateAnimation.setRepeatMode(Animation.RESTART);
        rotateAnimation.setDuration(4000);
        findViewById(R.id.iv_bkg).startAnimation(rotateAnimation);

        UiHandler.postDelayed(500, new Runnable() {
            @Override
            public void run() {

                // 3000 ms in 30 ms ticks gives about 100 ticks, so the counter climbs to roughly
                // 100 before onFinish sets the text to exactly 100.
                new CountDownTimer(3000, 30) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Once the activity is finishing, ticks stop touching views, but the timer
                        // itself keeps running to its end.
                        if(MessageSlics.this.isFinishing()) {
                            return;
                        }
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                // progressCount is a field shared by these tick runnables and
                                // onFinish, which sets it back to 0.
                                progressCount++;
                                progressText.setText(String.valueOf(progressCount));
                            }
                        });
                    }

                    @Override
                    public void onFinish() {

                        if(MessageSlics.this.isFinishing()) {
                            return;
                        }
                        progressCount=0;
                        UiHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                progressText.setText("100");
                                // The flip, and through it showCleanResult, starts only after the
                                // text shows 100.
                                startFlipAnimation();
                            }
                        });
                        this.cancel();
                    }
                }.start();

            }
        });

    }


    @Override
    protected void setupData() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        // Reads the extra from getIntent(), not from the intent parameter; a missing extra gives
        // null, which is stored and passed on unchanged.
        String apk = getIntent().getStringExtra(apkNameExtra);
        this.apkName = apk;
        AppStatsHelper.recordApkName(this, apk);
        // The same current time is written under two keys.
        PrefsHelper.putLong(this, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putLong(this, "afsfssdfFFFF", System.currentTimeMillis());
        // Adds one to a stored count, starting from 0 when the key is absent.
        PrefsHelper.putInt(this, "Sadacv65DFazz", PrefsHelper.getInt(this, "Sadacv65DFazz", 0) + 1);
    }

    /**
     * This key, the toggle key, the layout and the ad position are per-screen values for
     * BaseAdActivity; ReadBooksMark inherits all of them unchanged.
     */
    @Override
    protected String getPrefKey() {
        return "LCCwklyd34f5S_TIME";
    }

    /**
     * Shared by the countdown's tick and finish callbacks; package-private, unlike the other
     * fields.
     */
    int progressCount=0;

    /**
     * Turns circleImage edge-on over 500 ms (0 to 90 degrees about the Y axis), then turns
     * resultImage from edge-on back to flat over another 500 ms, so the two images read as one
     * card flipping; showCleanResult runs when the second half ends.
     */
    private void startFlipAnimation() {
        ObjectAnimator flipOut = ObjectAnimator.ofFloat(circleImage, View.ROTATION_Y, 0f, 90f).setDuration(500);
        flipOut.start();
        // Built now but started only from flipOut's end listener, so the two halves run one after
        // the other, not together.
        ObjectAnimator flipIn = ObjectAnimator.ofFloat(resultImage, View.ROTATION_Y, 90f, 0f).setDuration(500);
        // The listener is added just after start(); the end callback of a 500 ms animation only
        // comes on a later frame, so it is in place in time.
        flipOut.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(MessageSlics.this.isFinishing()) {
                    return;
                }
                flipIn.start();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        flipIn.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // circleImage stays edge-on at 90 degrees after flipOut, so once the background is
                // hidden only the result image shows.
                resultImage.setVisibility(View.VISIBLE);
                findViewById(R.id.iv_bkg).setVisibility(View.INVISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if(MessageSlics.this.isFinishing()) {
                    return;
                }
                showCleanResult();
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
    }

    /**
     * With a non-zero total, shows the formatted size and unit. With a null list or a zero total,
     * shows a random 5–19 with unit "M", since nextInt(15) gives 0..14. With an empty list it
     * shows 0.
     */
    @SuppressLint("SetTextI18n")
    private void showCleanResult() {
        ((TextView) findViewById(R.id.tv_clea)).setText(R.string.junk_cled);
        Random random = new Random();
        ((TextView) findViewById(R.id.tv_un)).setText("M");
        if (this.junkSizes != null) {
            if (this.junkSizes.size() > 0) {
                long totalSize = 0;
                for (Long size : this.junkSizes) {
                    // Every element comes from File.length(), so none is null when unboxed here.
                    totalSize += size;
                }

                String mbSize;
                // A list whose files all had length 0 gives a zero total and falls back to the
                // random 5–19 figure with the unit left as M.
                if (totalSize == 0) {
                    mbSize = ""+(5 + random.nextInt(15));
                } else {
                    // split[0] becomes the number and split[1] the unit that replaces the default
                    // M.
                    String[] split = SizeFormatter.format(totalSize);
                    mbSize = split[0];
                    ((TextView) findViewById(R.id.tv_un)).setText(split[1]);
                }
                progressText.setText(mbSize);
            } else {
                // Nothing was removed.
                progressText.setText("0");
            }
        } else {
            progressText.setText(""+(5 + random.nextInt(15)));
        }
    }

    // Deletes the scanned junk files and keeps their sizes for the result screen.
    private void scanJunkFiles() {
        // The scan is requested with 0 as its first argument; results arrive only through the
        // callback.
        JunkScanner.getInstance(this).scan(0, new JunkScanner.ScanCallback() {
            @Override
            public void onScanComplete(List<FileInfo> junkList) {
                // A null list leaves junkSizes as it was; a non-null list replaces it with a fresh
                // one, even if no file in it exists.
                if (junkList != null) {
                    junkSizes = new ArrayList<>();
                    for (FileInfo junk : junkList) {
                        File file = new File(junk.getPath());
                        // Files already gone are skipped, so they add no size; the length is read
                        // before delete because File.length() reports 0 for a file that no longer
                        // exists.
                        if (file.exists()) {
                            junkSizes.add(file.length());
                            file.delete();
                        }
                    }
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layou_uyhe2;
    }

    @Override
    protected String getToggleKey() {
        return "adfadsf1";
    }

    @Override
    protected int getAdPosition() {
        return 4;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each touch goes first to DetectTouchUtils.activityOnTouch with a fixed tag, then on to
        // normal handling, whose result is returned.
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }
}
