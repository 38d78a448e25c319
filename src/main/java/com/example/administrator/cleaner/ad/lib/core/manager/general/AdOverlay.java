/*
 * Covers an ad container for a set number of milliseconds with an empty LinearLayout that takes
 * its clicks, then a CountDownTimer removes the layout.
 */
package com.example.administrator.cleaner.ad.lib.core.manager.general;

import android.content.Context;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

public class AdOverlay {

    public static void show(final Context context, final ViewGroup adContainer, long time) {
        // no count down
        if (time == 0)
            return;

        // build overlay
        final LinearLayout overlay = new LinearLayout(context);
        try {
            // The overlay is sized from the container's current width and height, so a container
            // not yet laid out gives a zero-size overlay; errors while adding are ignored, and the
            // timer still runs.
            overlay.setLayoutParams(new LinearLayout.LayoutParams(adContainer.getWidth(), adContainer.getHeight()));
            adContainer.addView(overlay);
            // swallow clicks on the ad
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        } catch (Exception ex) {
        }
        // The 100 ms ticks do nothing; only onFinish has an effect.
        new CountDownTimer(time, 100) {
            @Override
            public void onTick(long millisUntilFinished) {

            }

            @Override
            public void onFinish() {
                if (adContainer != null) {
                    adContainer.removeView(overlay);
                }
            }
        }.start();
    }

}
