/*
 * A view that draws a full grey ring and, over it, a coloured arc whose sweep follows a
 * percentage. Each setProgress call stores the value, tells an optional listener and redraws. The
 * stroke width is recomputed from the view's size on every draw. The progress and the bar colour
 * go into a SliderSavedState and are read back from it, so both survive recreation.
 */
package com.dorvatia.rootmasterpro.process;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;

/**
 * A circular progress bar: a thin rim with an arc of the bar colour over it, progress in percent.
 */
public class ProgressWheel extends View {

    private final Paint rimPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint barPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    /**
     * Percent: 0 draws no bar, and 100 draws the full circle.
     */
    private float progress;
    private ProgressListener listener;

    public ProgressWheel(Context context) {
        this(context, null);
    }

    public ProgressWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        rimPaint.setStyle(Paint.Style.STROKE);
        rimPaint.setColor(0x22000000);
        barPaint.setStyle(Paint.Style.STROKE);
        barPaint.setColor(0xFF0099CC);
    }

    public void setProgressListener(ProgressListener listener) {
        this.listener = listener;
    }

    public void reset() {
        setProgress(0f);
    }

    public void setProgress(float value) {
        progress = value;
        // The listener hears every change, including reset and the call made during state restore.
        if (listener != null) listener.onProgressChanged(value);
        invalidate();
    }

    public void setBarColor(int color) {
        barPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // For example, a 120 by 96 view gives a stroke of 96 / 12 = 8 px.
        float stroke = Math.min(getWidth(), getHeight()) / 12f;
        rimPaint.setStrokeWidth(stroke);
        barPaint.setStrokeWidth(stroke);
        // Insetting by the full stroke keeps the half of the stroke outside the path inside the
        // view.
        bounds.set(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        canvas.drawArc(bounds, 0, 360, false, rimPaint);
        // The bar starts at -90 degrees, the top, and sweeps clockwise progress × 3.6 degrees, so
        // 25 gives 90 degrees, a quarter turn.
        canvas.drawArc(bounds, -90, progress * 3.6f, false, barPaint);
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        SliderSavedState state = new SliderSavedState(super.onSaveInstanceState());
        state.progress = progress;
        // colorIndex holds the ARGB colour itself, and onRestoreInstanceState passes it straight
        // back to setColor.
        state.colorIndex = barPaint.getColor();
        return state;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        // The cast expects the state that onSaveInstanceState produced.
        SliderSavedState saved = (SliderSavedState) state;
        super.onRestoreInstanceState(saved.getSuperState());
        barPaint.setColor(saved.colorIndex);
        setProgress(saved.progress);
    }
}
