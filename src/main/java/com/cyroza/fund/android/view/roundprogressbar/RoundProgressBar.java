/*
 * A ring that fills clockwise to a percentage (0-100) with the percentage written inside.
 */
package com.cyroza.fund.android.view.roundprogressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Stores only the percentage; onDraw derives everything else from it and the current size.
 */
public class RoundProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private float progress;

    public RoundProgressBar(Context context) {
        this(context, null);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        // The value is clamped to 0-100, so 150 shows a full ring and -5 an empty one.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        // The ring is a tenth of the shorter side thick, and the radius keeps half a stroke inside
        // the bounds. A 200 px view gives stroke 20 and radius 90, so the ring's outer edge sits
        // at 100.
        float stroke = size / 10;
        float radius = (size - stroke) / 2;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.rgb(0xe0, 0xe0, 0xe0));
        canvas.drawCircle(cx, cy, radius, paint);
        paint.setColor(Color.rgb(0xf5, 0x5a, 0x4e));
        // The arc starts at -90 degrees, the top, and sweeps clockwise 3.6 degrees per percent. A
        // value of 25 gives 90 degrees, a quarter ring ending at the right.
        canvas.drawArc(oval, -90, 360 * progress / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.DKGRAY);
        paint.setTextSize(size / 5);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of descent plus ascent shifts the baseline so the text is centred
        // vertically on cy. The float prints with a decimal, for example 25.0%.
        canvas.drawText(progress + "%", cx, cy - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
