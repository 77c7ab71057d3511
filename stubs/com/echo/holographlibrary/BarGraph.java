/* Stand-in for the HoloGraphLibrary BarGraph: draws plain bars and animates them to their goals. */
package com.echo.holographlibrary;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import java.util.ArrayList;

public class BarGraph extends View {
    private ArrayList<Bar> bars = new ArrayList<Bar>();
    private int duration = 300;
    private Interpolator interpolator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public BarGraph(Context context) {
        super(context);
    }

    public BarGraph(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBars(ArrayList<Bar> bars) {
        this.bars = bars;
        invalidate();
    }

    public ArrayList<Bar> getBars() {
        return bars;
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }

    public void setInterpolator(Interpolator interpolator) {
        this.interpolator = interpolator;
    }

    /** Animates every bar from its current value to its goal. */
    public void b() {
        final int n = bars.size();
        final float[] from = new float[n];
        final float[] to = new float[n];
        for (int i = 0; i < n; i++) {
            from[i] = bars.get(i).value;
            to[i] = bars.get(i).goal;
        }
        final ArrayList<Bar> animated = bars;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
        animator.setDuration(duration);
        if (interpolator != null) {
            animator.setInterpolator(interpolator);
        }
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator a) {
                float f = (Float) a.getAnimatedValue();
                for (int i = 0; i < n; i++) {
                    animated.get(i).value = from[i] + (to[i] - from[i]) * f;
                }
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bars == null || bars.isEmpty()) {
            return;
        }
        float textSize = getResources().getDisplayMetrics().density * 12;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        float slot = (float) getWidth() / bars.size();
        float bottom = getHeight() - textSize * 1.5f;
        float area = bottom - textSize * 1.5f;
        for (int i = 0; i < bars.size(); i++) {
            Bar bar = bars.get(i);
            float left = slot * i + slot * 0.15f;
            float right = slot * (i + 1) - slot * 0.15f;
            float top = bottom - area * Math.max(0f, Math.min(bar.value, 100f)) / 100f;
            paint.setColor(bar.color);
            canvas.drawRect(left, top, right, bottom, paint);
            paint.setColor(bar.labelColor);
            float centre = (left + right) / 2;
            canvas.drawText(bar.name == null ? "" : bar.name, centre, getHeight() - textSize * 0.4f, paint);
            canvas.drawText(bar.label(), centre, top - textSize * 0.4f, paint);
        }
    }
}
