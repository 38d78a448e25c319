/*
 * Draws two filled sine-wave layers and an optional border, clipped to a circle when the shape is
 * CIRCLE. Every setter stores its value and calls invalidate, so onDraw always recomputes the
 * waves from the current ratios. The ratios are fractions: water level and amplitude of the
 * height, wave length of the width, and shift of one wave length. The waves appear only after
 * setShowWave(true), and the getters for shift and amplitude let an animator drive those two
 * properties.
 */
package com.example.administrator.cleaner.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * Water in a square or circle: two sine waves (one behind, shifted by half a wave) over a water
 * level. The wave shift and amplitude are animatable properties.
 */
public class WaveView extends View {
    public enum ShapeType {
        CIRCLE, SQUARE
    }

    private final Paint behindPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint frontPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    private ShapeType shapeType = ShapeType.CIRCLE;
    /**
     * 0 puts the surface at the bottom and 1 at the top, because drawWave measures down from the
     * height times one minus this.
     */
    private float waterLevelRatio = 0.5f;
    /**
     * Fraction of the view height; 0.05 on a 200 px view gives crests 10 px above the level and
     * troughs 10 px below it.
     */
    private float amplitudeRatio = 0.05f;
    /**
     * Fraction of the width per full wave; 1 fits exactly one wave across the view.
     */
    private float waveLengthRatio = 1f;
    /**
     * Measured in wave lengths, so a shift of 1 draws the same as 0; animating from 0 to 1 moves
     * the wave by one full length.
     */
    private float waveShiftRatio;
    /**
     * False by default, so only the border is drawn until this is set.
     */
    private boolean showWave;

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        behindPaint.setColor(Color.argb(40, 255, 255, 255));
        frontPaint.setColor(Color.argb(60, 255, 255, 255));
        // The stroke width starts at 0, and onDraw skips the border at 0, so no border appears
        // until setBorder gives a positive width.
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    public void setShapeType(ShapeType shapeType) {
        this.shapeType = shapeType;
        invalidate();
    }

    public void setWaveColors(int behindColor, int frontColor) {
        behindPaint.setColor(behindColor);
        frontPaint.setColor(frontColor);
        invalidate();
    }

    public void setBorder(int width, int color) {
        // The border is drawn inset by half this width, so a thick border covers the outer edge of
        // the water.
        borderPaint.setStrokeWidth(width);
        borderPaint.setColor(color);
        invalidate();
    }

    public void setWaterLevelRatio(float waterLevelRatio) {
        this.waterLevelRatio = waterLevelRatio;
        invalidate();
    }

    public float getAmplitudeRatio() {
        return amplitudeRatio;
    }

    public void setAmplitudeRatio(float amplitudeRatio) {
        this.amplitudeRatio = amplitudeRatio;
        invalidate();
    }

    public void setWaveLengthRatio(float waveLengthRatio) {
        this.waveLengthRatio = waveLengthRatio;
        invalidate();
    }

    public float getWaveShiftRatio() {
        return waveShiftRatio;
    }

    public void setWaveShiftRatio(float waveShiftRatio) {
        this.waveShiftRatio = waveShiftRatio;
        invalidate();
    }

    public void setShowWave(boolean showWave) {
        this.showWave = showWave;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // Nothing is drawn before layout gives the view a size.
        if (width == 0 || height == 0) {
            return;
        }
        // Saved so the circular clip applies only to the waves and is lifted again before the
        // border is drawn.
        canvas.save();
        if (shapeType == ShapeType.CIRCLE) {
            Path clip = new Path();
            clip.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
            canvas.clipPath(clip);
        }
        if (showWave) {
            // The behind layer is drawn first with half a wave of extra shift; shifting a sine by
            // half a period flips its sign, so its crests sit under the front layer's troughs.
            drawWave(canvas, width, height, waveShiftRatio + 0.5f, behindPaint);
            drawWave(canvas, width, height, waveShiftRatio, frontPaint);
        }
        canvas.restore();
        if (borderPaint.getStrokeWidth() > 0) {
            float inset = borderPaint.getStrokeWidth() / 2;
            if (shapeType == ShapeType.CIRCLE) {
                canvas.drawCircle(width / 2f, height / 2f, Math.min(width, height) / 2f - inset, borderPaint);
            } else {
                canvas.drawRect(inset, inset, width - inset, height - inset, borderPaint);
            }
        }
    }

    private void drawWave(Canvas canvas, int width, int height, float shift, Paint paint) {
        // Screen y grows downward: a ratio of 0.5 on a 200 px view puts the surface at y 100, and
        // 0.8 puts it at y 40.
        float level = height * (1 - waterLevelRatio);
        float amplitude = height * amplitudeRatio;
        float waveLength = width * waveLengthRatio;
        path.reset();
        // Starts at the bottom left, so the closed path fills everything under the curve.
        path.moveTo(0, height);
        // Samples every 4 px. When the width is not a multiple of 4, the last sample falls short
        // of the right edge and the next lineTo runs from it straight to the bottom right corner.
        for (int x = 0; x <= width; x += 4) {
            // One full sine period per waveLength pixels; each unit of shift adds a whole period,
            // so x 0 with shift 0.25 starts at the crest value of sin.
            double angle = 2 * Math.PI * (x / waveLength + shift);
            path.lineTo(x, (float) (level + amplitude * Math.sin(angle)));
        }
        path.lineTo(width, height);
        path.close();
        canvas.drawPath(path, paint);
    }
}
