/*
 * Blends two ARGB colors for property animators: alpha changes linearly, while each RGB channel is
 * raised to the power 2.2, mixed, and raised back by 1/2.2 before the channels are repacked. One
 * shared instance comes from getInstance.
 */
package com.example.administrator.cleaner;

import android.animation.TypeEvaluator;

public class ArgbEvaluator2 implements TypeEvaluator<Integer> {
    /**
     * Holds no state, so one instance can serve every animation.
     */
    private static final ArgbEvaluator2 INSTANCE = new ArgbEvaluator2();
    public static ArgbEvaluator2 getInstance() {
        return INSTANCE;
    }
    @Override
    public Integer evaluate(float fraction, Integer startValue, Integer endValue) {
        int startInt = startValue;
        // 起始的透明度（在0.0到1.0之间）
        float startA = ((startInt >> 24) & 0xff) / 255f;
        // 起始的红色亮度（在0.0到1.0之间）
        float startR = (float) Math.pow(((startInt >> 16) & 0xff) / 255f,
                2.2);
        // 起始的绿色亮度（在0.0到1.0之间）
        float startG = (float) Math.pow(((startInt >> 8) & 0xff) / 255f, 2.2);
        // 起始的蓝色亮度（在0.0到1.0之间）
        float startB = (float) Math.pow(((startInt) & 0xff) / 255f, 2.2);
        int endInt = endValue;
        // 结束的透明度（在0.0到1.0之间）
        float endA = ((endInt >> 24) & 0xff) / 255f;
        // 结束的红色亮度（在0.0到1.0之间）
        float endR = (float) Math.pow(((endInt >> 16) & 0xff) / 255f, 2.2);
        // 结束的绿色亮度（在0.0到1.0之间）
        float endG = (float) Math.pow(((endInt >> 8) & 0xff) / 255f, 2.2);
        // 结束的蓝色亮度（在0.0到1.0之间）
        float endB = (float) Math.pow(((endInt) & 0xff) / 255f, 2.2);
        // 通过fraction计算出欲表达的颜色对应的色彩三要素
        float a = startA + fraction * (endA - startA);
        // The 1/2.2 power undoes the earlier 2.2 power; e.g. black to white at fraction 0.5 gives
        // 0.5^(1/2.2) ≈ 0.73, about 186 per channel rather than 128.
        float r = (float) Math.pow(startR + fraction * (endR - startR),
                1 / 2.2) * 255f;
        float g = (float) Math.pow(startG + fraction * (endG - startG),
                1 / 2.2) * 255f;
        float b = (float) Math.pow(startB + fraction * (endB - startB),
                1 / 2.2) * 255f;
        // Each channel is rounded and packed as A<<24 | R<<16 | G<<8 | B; an alpha above 127 makes
        // the int negative, which is still a valid color.
        return Math.round(a * 255f) << 24 | Math.round(r) << 16
                | Math.round(g) << 8 | Math.round(b);
    }
}
