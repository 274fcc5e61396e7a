/*
 * The dial behind the market prosperity ball: a 270-degree arc with a tick every tenth, marked
 * from 0 to 100.
 */
package com.cyroza.fund.android.view.wave;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * Sizes the dial from the smaller half of the view and reuses one Paint, switching its style for
 * the arc, the ticks and the text.
 */
public class ScaleTableView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();

    public ScaleTableView(Context context) {
        this(context, null);
    }

    public ScaleTableView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        // The 0.9 factor keeps the stroked arc and its labels inside the view bounds.
        float r = Math.min(cx, cy) * 0.9f;
        paint.setColor(Color.rgb(0x90, 0xca, 0xf9));
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 30);
        oval.set(cx - r, cy - r, cx + r, cy + r);
        // Canvas angles run clockwise from the positive x-axis, so the arc starts at 135° (lower
        // left), sweeps 270° over the top and leaves the bottom quarter open.
        canvas.drawArc(oval, 135, 270, false, paint);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 8);
        for (int i = 0; i <= 10; i++) {
            // 11 ticks over 270° are 27° apart, so tick i sits at 135 + 27i degrees. 0 is at 135°
            // and 100 is at 405°, which is 45° (lower right), matching the arc's ends.
            double angle = Math.toRadians(135 + 27 * i);
            float cos = (float) Math.cos(angle), sin = (float) Math.sin(angle);
            paint.setStyle(Paint.Style.STROKE);
            // Each tick runs inward from the arc to 0.9 r.
            canvas.drawLine(cx + r * cos, cy + r * sin, cx + r * 0.9f * cos, cy + r * 0.9f * sin, paint);
            paint.setStyle(Paint.Style.FILL);
            // Labels sit at 0.78 r, inside the ticks. The r/24 added to y moves the baseline down
            // so the text sits closer to centred on that point.
            canvas.drawText(String.valueOf(i * 10), cx + r * 0.78f * cos, cy + r * 0.78f * sin + r / 24, paint);
        }
    }
}
