/*
 * Configures a WaveView as a square wave filled to 80% and builds two endlessly repeating
 * animators for it. The constructor applies the static look first, then creates the AnimatorSet.
 * Nothing moves until start() shows the wave and runs both animators together.
 */
package com.example.administrator.cleaner.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.animation.LinearInterpolator;

import com.example.administrator.cleaner.ResourceUtils;
import com.memory.cleaner.master.R;

import java.util.ArrayList;
import java.util.List;

public class WaveAnimator {
    private WaveView waveView;
    private AnimatorSet animatorSet;

    public WaveAnimator(WaveView waveView) {
        this.waveView = waveView;
        setupWave();
        this.createAnimators();
    }

    private void setupWave(){
        waveView.setShapeType(WaveView.ShapeType.SQUARE);

        // The first color is for the translucent back wave and the second for the white front
        // wave, and the border width is zero.
        waveView.setWaveColors(ResourceUtils.getColor(R.color.col_58FFFFFF), ResourceUtils.getColor(R.color.col_white));
        waveView.setBorder(0, ResourceUtils.getColor(R.color.col_white));
        waveView.setWaterLevelRatio(0.8f);
        //振幅
        waveView.setAmplitudeRatio(0.05f);
        //波长,画几个波峰
        waveView.setWaveLengthRatio(1f);
    }

    private void createAnimators() {
        List<Animator> animatorList = new ArrayList<Animator>();

        //水平位移动
        ObjectAnimator waveShiftAnim = ObjectAnimator.ofFloat(waveView
                , "waveShiftRatio", 0f, 0.5f);
        // ObjectAnimator calls WaveView's setter named after "waveShiftRatio". REVERSE makes it go
        // 0 to 0.5 in 10 s and back, a 20 s round trip repeated forever.
        waveShiftAnim.setRepeatCount(ValueAnimator.INFINITE);
        waveShiftAnim.setDuration(10000);
        waveShiftAnim.setRepeatMode(ObjectAnimator.REVERSE);
        waveShiftAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(waveShiftAnim);

        //垂直振幅
        ObjectAnimator amplitudeAnim = ObjectAnimator.ofFloat(waveView
                , "amplitudeRatio", 0.01f, 0.1f);
        // Once started, this animation replaces the 0.05 amplitude from setupWave, moving between
        // 0.01 and 0.1 over 50 s each way.
        amplitudeAnim.setRepeatCount(ValueAnimator.INFINITE);
        amplitudeAnim.setRepeatMode(ObjectAnimator.REVERSE);
        amplitudeAnim.setDuration(50000);
        amplitudeAnim.setInterpolator(new LinearInterpolator());
        animatorList.add(amplitudeAnim);

        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorList);

    }

    public void start() {

        // The wave is made visible before the animators start changing its values.
        waveView.setShowWave(true);
        if (animatorSet != null) {
            animatorSet.start();
        }
    }


}
