/*
 * Plays a list of animators together after adding a no-op animator whose duration equals the
 * latest end time among them, so the set lasts at least that long.
 */
package com.example.administrator.cleaner;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.RestrictTo;

import java.util.List;

@RestrictTo({RestrictTo.Scope.LIBRARY_GROUP})
public class AnimatorSetHelper {
    public static void playTogetherWithPadding(AnimatorSet animatorSet, List<Animator> animations) {
        int i;
        Animator animation;
        long delayAndDuration = 0;
        int size = animations.size();
        for (i = 0; i < size; i++) {
            animation = (Animator) animations.get(i);
            // Each end time is start delay plus duration; e.g. (0, 300) and (100, 150) give
            // max(300, 250) = 300.
            delayAndDuration = Math.max(delayAndDuration, animation.getStartDelay() + animation.getDuration());
        }
        Animator padding = ValueAnimator.ofInt(new int[]{0, 0});
        padding.setDuration(delayAndDuration);
        // The padding goes in at index 0 of the caller's list, so that list must accept additions.
        animations.add(0, padding);
        animatorSet.playTogether(animations);
    }
}
