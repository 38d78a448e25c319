/*
 * Card that shows charging status: elapsed charge time as hh:mm:ss, the battery level, the
 * temperature in Fahrenheit, and a progress bar that loops over a randomized range. recordShow
 * must run before initViews, because it sets the batteryMonitor that initViews and
 * showChargingData read. recordShow also writes two time preferences and increments a show
 * counter. onShown cancels the looping animator.
 */
package com.example.administrator.cleaner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.memory.cleaner.master.R;

import java.text.DecimalFormat;
import java.util.Random;

public class BatteryChargingView extends BaseCardView {
    private ValueAnimator animator;
    private TextView timeText;
    private ProgressBar progressBar;
    private TextView percentText;
    private TextView tempText;
    private BatteryMonitor batteryMonitor;
    /**
     * Pads each time part to at least two digits, so 5 minutes prints as 05.
     */
    private DecimalFormat timeFormat = new DecimalFormat("00");

    public BatteryChargingView(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Before this runs, batteryMonitor must be set by recordShow, or every read here throws.
     */
    private void showChargingData() {
        long timeSinceCharge = batteryMonitor.getChargeTime();
        // Splits the milliseconds into parts. For example, 3,725,000 ms gives 1 hour, 2 minutes
        // (125,000 / 60,000) and 5 seconds. Hours are not wrapped at 24, so a long session prints
        // more than two hour digits.
        int timeSinceChargeHour = (int) (timeSinceCharge / (60 * 60 * 1000));
        int timeSinceChargeMins = (int) (timeSinceCharge % (60 * 60 * 1000) / (60 * 1000));
        int timeSinceChargeSecs = (int) (timeSinceCharge % (60 * 1000) / 1000);
        String time = timeFormat.format(timeSinceChargeHour) + ":" + timeFormat.format(timeSinceChargeMins) + ":" + timeFormat.format(timeSinceChargeSecs);
        timeText.setText(time);
        percentText.setText(batteryMonitor.getLevel() + "%");
        DecimalFormat formatter = new DecimalFormat("#.##");
        if (batteryMonitor.getTemperature() != 0) {
            // Treats the reading as Celsius and trims the result to at most two decimals. For
            // example, 30.5 becomes 86.9.
            tempText.setText(formatter.format((batteryMonitor.getTemperature() * 1.8) + 32) + " ℉");
        } else {
            tempText.setText((batteryMonitor.getTemperature() * 1.8) + 32 + " ℉");
        }
    }

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(context, "oiaksj1", findView(ImageView.class, R.id.iv_btah));
        timeText = findViewById(R.id.tv_c_t);
        percentText = findViewById(R.id.tv_b_l);
        tempText = findViewById(R.id.tv_tem);
        progressBar = findViewById(R.id.progress_battery);
        showChargingData();
        // Levels under 10 are animated as if they were 20. Above 50, the bar runs from a random
        // lower value up to the level; for example, level 80 with nextFloat 0.25 runs from 60 to
        // 80. At 50 or below, it runs from the level up to as much as twice the level; for
        // example, level 30 with nextFloat 0.5 runs from 30 to 45.
        int limit = batteryMonitor.getLevel() < 10 ? 20 : batteryMonitor.getLevel();
        int fromLimit = limit > 50 ? Float.valueOf((limit * (1 - new Random().nextFloat()))).intValue() : limit;
        int byLimit = limit <= 50 ? Float.valueOf((limit * (1 + new Random().nextFloat()))).intValue() : limit;

        animator = ValueAnimator.ofInt(fromLimit, byLimit);
        animator.setDuration(3000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                // Once dismissed, updates are skipped, but the repeating animator keeps running until
                // cancel is called.
                if (dismissed) {
                    return;
                }

                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });
        // Because the animator repeats without end, it has to be cancelled explicitly.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();

    }

    @Override
    protected void recordShow() {
        // This is the only place batteryMonitor is assigned, so initViews relies on this having run
        // first.
        batteryMonitor = BatteryMonitor.getInstance(context);
        // Both timestamps and the counter under adff are written on every show. The second time
        // key is also written by the battery-saving and empty cards.
        PrefsHelper.putLong(context, "SDFaagbnmu7fa", System.currentTimeMillis());
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        int count = PrefsHelper.getInt(context,"adff",0);
        PrefsHelper.putInt(context, "adff", count + 1);

    }

    @Override
    protected void onShown() {
        super.onShown();
        // animator is created in initViews, so this call relies on initViews having already run.
        animator.cancel();
    }

    /**
     * Each card in this package returns its own type: 1 for battery saving, 2 for this card, and 6
     * for the empty page.
     */
    @Override
    protected int getExternalType() {
        return 2;
    }

    @Override
    protected String getLastCloseTimeSPValue() {
        return "assfsdf3423vsfsv";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_ytq2d;
    }

    @Override
    protected String getSPSwitchValue() {
        return "asfSDFafsda1321111";
    }

    @Override
    protected void onHidden() {

    }

}
