/*
 * Card that plays a timed battery-saving sequence. For six seconds, one timer counts a percent
 * label upward every 60 ms and a second timer cycles one to three dots after a status line every
 * 300 ms. Meanwhile a progress bar animates once over four seconds. When the first timer finishes,
 * the label shows 100; half a second later the card switches to an optimized message with a random
 * figure and reveals the result image. recordShow writes two time preferences and increments this
 * card's own show counter.
 */
package com.example.administrator.cleaner;

import android.animation.ValueAnimator;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.memory.cleaner.master.R;

import java.util.Random;

public class BatterySavingView extends BaseCardView {

    private TextView percentText;
    private TextView statusText;
    private ProgressBar progressBar;
    /**
     * Counts status-text ticks; the remainder of this count divided by 3 picks how many dots are
     * shown.
     */
    private int dotTick = 0;
    /**
     * Value shown in the percent label. It rises by one per 60 ms tick, so it gets close to 100
     * over six seconds.
     */
    private int counter = 0;

    public BatterySavingView(Context context) {
        super(context);
    }

    @Override
    protected void initViews() {
        super.initViews();
        AssetImageLoader.loadAssetInto(context, "isajwjjd88", findView(ImageView.class, R.id.iv_bta));

        AssetImageLoader.loadAssetInto(context, "suajjshnxa", findView(ImageView.class, R.id.iv_result));

        statusText = findViewById(R.id.tv_batterying);
        progressBar = findViewById(R.id.progress5);

        percentText = findViewById(R.id.bat_per);

        // Every callback returns early once the card is dismissed, so a closed card stops changing
        // its views while the timer runs out.
        new CountDownTimer(6000, 60) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dismissed) {
                    return;
                }

                counter++;
                percentText.setText(String.valueOf(counter));
            }

            @Override
            public void onFinish() {
                if (dismissed) {
                    return;
                }

                // Sets the label to 100 no matter what count the ticks reached.
                percentText.setText(String.valueOf(100));
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        if (!dismissed) {
                            percentText.setText(R.string.optimized_2);
                            findViewById(R.id.tv_per).setVisibility(INVISIBLE);

                            // Random figure in [30, 60). For example, nextFloat 0.5 gives 30 × 1.5
                            // = 45, which is then formatted into battery_sav_re.
                            int limit = Float.valueOf((30 * (1 + new Random().nextFloat()))).intValue();
                            statusText.setText(String.format(ResourceUtils.getString(R.string.battery_sav_re), limit));
                            findViewById(R.id.iv_result).setVisibility(VISIBLE);
                        }
                    }
                }, 500);
            }
        }.start();

        new CountDownTimer(6000, 300) {
            @Override
            public void onTick(long millisUntilFinished) {
                if (dismissed) {
                    return;
                }

                dotTick++;
                // Ticks 1, 2 and 0 (mod 3) show one, two and three dots, so the text grows and
                // then wraps every 900 ms.
                switch (dotTick % 3) {
                    case 0:
                        statusText.setText(ResourceUtils.getString(R.string.battery_sav_des) + "...");
                        break;
                    case 1:
                        statusText.setText(ResourceUtils.getString(R.string.battery_sav_des) + ".");
                        break;
                    case 2:
                        statusText.setText(ResourceUtils.getString(R.string.battery_sav_des) + "..");
                        break;
                }
            }

            @Override
            public void onFinish() {
            }
        }.start();
        int limit = BatteryLevel.getInstance().getThreshold();
        // The bar animates from the threshold up to threshold times [1, 2). For example, 40 with
        // nextFloat 0.25 goes to 50. Unlike the timers, this listener does not check dismissed.
        ValueAnimator animator = ValueAnimator.ofInt(limit, Float.valueOf((limit * (1 + new Random().nextFloat()))).intValue());
        animator.setDuration(4000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(@NonNull ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                progressBar.setProgress(value);
            }
        });

        animator.start();
    }

    @Override
    protected void recordShow() {
        PrefsHelper.putLong(context, "khkhDSDFhkh23423FGs", System.currentTimeMillis());
        PrefsHelper.putLong(context,"Lfs7JL24r334234f",System.currentTimeMillis());
        int count = PrefsHelper.getInt(context,"aafASd23ddsDFF",0);
        PrefsHelper.putInt(context, "aafASd23ddsDFF", count + 1);

    }

    @Override
    protected int getExternalType() {
        return 1;
    }

    @Override
    protected String getLastCloseTimeSPValue() {
        return "dfafvfsvvv2312";
    }

    @Override
    protected int getLayoutRes() {
        return R.layout.layout_9sjej;
    }

    @Override
    protected String getSPSwitchValue() {
        return "asddsfsf1111";
    }

    @Override
    protected void onHidden() {

    }

}
