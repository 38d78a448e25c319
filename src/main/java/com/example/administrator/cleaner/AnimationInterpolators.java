/*
 * Shares stateless interpolator instances between animations and offers a linear interpolation
 * helper, so callers reuse these objects instead of creating new ones per animation.
 */
package com.example.administrator.cleaner;

import android.animation.TimeInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.LinearInterpolator;

import androidx.annotation.RestrictTo;
import androidx.interpolator.view.animation.FastOutLinearInInterpolator;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;
import androidx.interpolator.view.animation.LinearOutSlowInInterpolator;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AnimationInterpolators {
    static {
        new LinearInterpolator();
    }
    public static final TimeInterpolator FAST_OUT_SLOW_IN_INTERPOLATOR = new FastOutSlowInInterpolator();
    public static final TimeInterpolator FAST_OUT_LINEAR_IN_INTERPOLATOR = new FastOutLinearInInterpolator();
    public static final TimeInterpolator LINEAR_OUT_SLOW_IN_INTERPOLATOR = new LinearOutSlowInInterpolator();
    public static final TimeInterpolator DECELERATE_INTERPOLATOR = new DecelerateInterpolator();

    // Returns f when f3 is 0 and f2 when f3 is 1; e.g. lerp(10, 20, 0.25) = 10 + 0.25 * 10 = 12.5.
    // A value of f3 outside 0..1 extrapolates past the ends.
    public static float lerp(float f, float f2, float f3) {
        return f + (f3 * (f2 - f));
    }
}
