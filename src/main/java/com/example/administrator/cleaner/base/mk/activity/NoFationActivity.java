/*
 * Shows a battery screen from BatteryMonitor data. handleIntent saves timestamps, bumps a stored
 * counter and fetches the monitor. initViews then fills in charge time, level and temperature once
 * and loops a 3000 ms progress-bar animation between the level and a random point to one side of
 * it. initViews reads batteryMonitor, so handleIntent must have run first, and onDestroy cancels
 * the endless loop.
 */
package com.example.administrator.cleaner.base.mk.activity;

import android.animation.ValueAnimator;
import android.content.Intent;
import android.view.MotionEvent;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.example.administrator.cleaner.AssetImageLoader;
import com.example.administrator.cleaner.BatteryMonitor;
import com.example.administrator.cleaner.PrefsHelper;
import com.memory.cleaner.master.R;
import com.safedk.android.analytics.brandsafety.DetectTouchUtils;

import java.text.DecimalFormat;
import java.util.Random;

public class NoFationActivity extends BaseAdActivity {
    private ValueAnimator progressAnimator;
    private DecimalFormat timeFormat = new DecimalFormat("00");
    private BatteryMonitor batteryMonitor;
    private TextView chargeTimeText;
    private TextView levelText;
    private TextView temperatureText;
    private ProgressBar progressBar;

    /**
     * Splits the charge time in milliseconds into hours, minutes and seconds: 3,725,000 ms gives
     * 1, 2 and 5, shown as 01:02:05; hours above 99 take three digits.
     */
    private void updateBatteryInfo() {
        long chargeTime = this.batteryMonitor.getChargeTime();
        int hours = (int) (chargeTime / 3600000);
        int minutes = (int) ((chargeTime % 3600000) / 60000);
        int seconds = (int) ((chargeTime % 60000) / 1000);
        this.chargeTimeText.setText(this.timeFormat.format(hours) + ":" + this.timeFormat.format(minutes) + ":" + this.timeFormat.format(seconds));
        this.levelText.setText(this.batteryMonitor.getLevel() + "%");
        DecimalFormat decimalFormat = new DecimalFormat("#.##");
        // Treats the reading as Celsius and shows Fahrenheit (C × 1.8 + 32), so 30.5 gives 86.9. A
        // non-zero reading is trimmed to two decimals, while a zero reading skips the format and
        // prints the raw double 32.0.
        if (this.batteryMonitor.getTemperature() != 0.0d) {
            this.temperatureText.setText(decimalFormat.format((this.batteryMonitor.getTemperature() * 1.8d) + 32.0d) + " ℉");
            return;
        }
        this.temperatureText.setText((this.batteryMonitor.getTemperature() * 1.8d) + 32.0d + " ℉");
    }

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(this, "oiaksj1", findView(ImageView.class, R.id.iv_btah));
        this.chargeTimeText = findViewById(R.id.tv_c_t);
        this.levelText = findViewById(R.id.tv_b_l);
        this.temperatureText = findViewById(R.id.tv_tem);
        this.progressBar = findViewById(R.id.progress_battery);

        updateBatteryInfo();

        // Levels below 10 are drawn as 20; otherwise the level is read again.
        int level = this.batteryMonitor.getLevel();
        if(level<10){
            level=20;
        }else {
            level=this.batteryMonitor.getLevel();

        }

        // Above 50 the bar runs from a random value between 0 and the level up to the level. At 50
        // or below it runs from the level up to a random value below twice the level, so level 40
        // with a random 0.25 animates 40 to 50.
        this.progressAnimator = ValueAnimator.ofInt(new int[]{level > 50 ? Float.valueOf(level * (1.0f - new Random().nextFloat())).intValue() : level, level <= 50 ? Float.valueOf(level * (new Random().nextFloat() + 1.0f)).intValue() : level});
        this.progressAnimator.setDuration(3000);
        this.progressAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                if(NoFationActivity.this.isFinishing()) {
                    return;
                }
                int animatedValue = (Integer) animation.getAnimatedValue();
                NoFationActivity.this.progressBar.setProgress(animatedValue);
            }
        });
        // Repeats without end, restarting from the first value each time, so only the cancel in
        // onDestroy stops it.
        this.progressAnimator.setRepeatCount(ValueAnimator.INFINITE);
        this.progressAnimator.start();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        this.progressAnimator.cancel();
    }

    @Override
    protected void setupData() {

    }

    @Override
    protected void handleIntent(Intent intent) {
        PrefsHelper.putLong(this, "SDFaagbnmu7fa", System.currentTimeMillis());
        PrefsHelper.putLong(this, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putInt(this, "adff", PrefsHelper.getInt(this, "adff", 0) + 1);
        // batteryMonitor is first assigned here, and initViews and updateBatteryInfo read it.
        this.batteryMonitor = BatteryMonitor.getInstance(this);
    }

    @Override
    protected String getPrefKey() {
        return "assfsdf3423vsfsv";
    }

    @Override
    protected int getLayoutId() {
        return R.layout.layout_ytq2d;
    }

    @Override
    protected String getToggleKey() {
        return "asfSDFafsda1321111";
    }

    @Override
    protected int getAdPosition() {
        return 2;
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        DetectTouchUtils.activityOnTouch("butterknife",ev);
        return super.dispatchTouchEvent(ev);
    }
}
