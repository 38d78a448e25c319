/*
 * Draws a circular progress ring: a full background circle, an arc for the current percentage, and
 * a filled dot at the arc's end. The constructor reads sizes and colors from styled attributes and
 * builds three paints. onMeasure sizes the view from the radius and padding, and onDraw positions
 * everything around the view's center. setProcess stores a clamped percentage and triggers a
 * redraw.
 */
package com.example.administrator.cleaner.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.memory.cleaner.master.R;

import com.example.administrator.cleaner.DisplayUtils;

public class SimpleCircularProgressBar extends View {

    private float padding;
    private int progressColor;
    private float strokeWidth;
    private int backgroundColor;

    /**
     * Percentage from 0 to 100 that onDraw turns into the arc's sweep.
     */
    private float process;
    /**
     * Outer radius in pixels; the ring itself is drawn dpToPx(12) inside it.
     */
    private float radius;
    private Paint progressPaint;
    private Paint backgroundPaint;
    private Paint dotPaint;

    public SimpleCircularProgressBar(Context context) {
        this(context, null);
    }

    public float getProcess() {
        return process;
    }

    public SimpleCircularProgressBar(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }


    /**
     * Styled attribute indices 0 to 5 below are positions in
     * R.styleable.SimpleCircularProgressBar, so reordering that array changes which value each
     * read gets.
     */
    public SimpleCircularProgressBar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.getTheme()
                .obtainStyledAttributes(attrs, R.styleable.SimpleCircularProgressBar, defStyleAttr, 0);

        this.process = typedArray.getFloat(3, 0);

        //半径
        this.radius = typedArray.getDimension(4, 100f);
        //描边宽度
        this.strokeWidth = typedArray.getDimension(5,
                5f);//描边宽度

        // Padding defaults to the stroke width and is only used by onMeasure to size the view.
        this.padding = typedArray.getDimension(2,
                this.strokeWidth);

        this.backgroundColor = typedArray
                .getColor(1, Color.GRAY);
        this.progressColor = typedArray
                .getColor(0, Color.GREEN);

        // This must come after the last attribute read, because a recycled TypedArray must not be
        // touched again.
        typedArray.recycle();

        /**
         * 初始化画笔
         */
        backgroundPaint = new Paint();
        backgroundPaint.setColor(backgroundColor);
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Paint.Style.STROKE);
        backgroundPaint.setStrokeCap(Paint.Cap.ROUND);
        backgroundPaint.setStrokeWidth(strokeWidth);

        progressPaint = new Paint();
        progressPaint.setColor(progressColor);
        progressPaint.setAntiAlias(true);
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(strokeWidth);


        dotPaint = new Paint();
        dotPaint.setColor(progressColor);
        dotPaint.setAntiAlias(true);
        dotPaint.setStyle(Paint.Style.FILL);
    }


    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The center comes from the actual size, so the ring stays centered when an exact layout
        // size is larger than the ring.
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;

        //绘制背景圆环
        canvas.drawCircle(centerX, centerY, radius - DisplayUtils.dpToPx(12), backgroundPaint);
        //step2,绘制进度条

        float sweepAngle = -360f * (process / 100f);

        // This oval has the same inset radius as the background circle, so the arc lies on top of
        // the ring. The negative sweep makes the arc run counterclockwise from three o'clock; at
        // process 25 it is -90 degrees and ends at the top.
        RectF oval = new RectF(centerX - radius + DisplayUtils.dpToPx(12),
                centerY - radius + DisplayUtils.dpToPx(12),
                centerX + radius - DisplayUtils.dpToPx(12),
                centerY + radius - DisplayUtils.dpToPx(12));
        // The dot reuses the sweep angle with cos and sin. With screen y pointing down, -90
        // degrees gives (centerX, centerY - inset radius), which is the arc's end.
        canvas.drawArc(oval, 0, sweepAngle, false, progressPaint);


        //绘制进度圆头
        canvas.drawCircle(
                (float) (centerX + (radius - DisplayUtils.dpToPx(12)) * Math
                        .cos(Math
                                .toRadians(sweepAngle))),
                (float) (centerY + (radius - DisplayUtils.dpToPx(12)) * Math
                        .sin(Math
                                .toRadians(sweepAngle))),
                DisplayUtils.dpToPx(12),
                dotPaint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // EXACTLY uses the given size. Any other mode uses (radius + padding) * 2; for example,
        // radius 100 px and padding 5 px give 210 px.
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);

        setMeasuredDimension(
                widthMode == MeasureSpec.EXACTLY ? widthSize : (int) ((radius + padding) * 2),
                heightMode == MeasureSpec.EXACTLY ? heightSize : (int) ((radius + padding) * 2)
        );
    }

    /**
     * Clamps the value into 0 to 100, so 120 becomes 100 and -5 becomes 0, then invalidate
     * schedules onDraw.
     */
    public void setProcess(float process) {
        if (process > 100) {
            process = 100;
        }
        if (process < 0) {
            process = 0;
        }
        this.process = process;
        invalidate();
    }
}
