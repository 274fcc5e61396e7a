/*
 * A round "water ball": a circle filled to a percentage with a moving wave on the water's surface.
 * While running, a draw loop moves the wave; setFillPercentAnim raises the water gradually.
 */
package com.cyroza.fund.android.view.wave.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * The wave moves only while mIsRunning is true and drawLoop is posted. The drawing flag stops the
 * loop from being posted twice.
 */
public class WaveView extends View {

    /**
     * Delay between frames, about 33 frames a second.
     */
    private static final long FRAME_MS = 30;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path wavePath = new Path();
    private final Path clip = new Path();
    private float fillPercent;
    private float phase;
    private boolean mIsRunning;
    /**
     * True while drawLoop is scheduled on the view's message queue.
     */
    private boolean drawing;

    /**
     * Runs on the UI thread through post and postDelayed. Each run advances the phase, redraws and
     * posts itself again. Once mIsRunning is off, it clears drawing and stops.
     */
    private final Runnable drawLoop = new Runnable() {
        @Override
        public void run() {
            if (!mIsRunning) {
                drawing = false;
                return;
            }
            // 0.15 rad per 30 ms frame gives one full wave period in about 42 frames (2π/0.15 ≈
            // 41.9), roughly 1.26 s.
            phase += 0.15f;
            invalidate();
            postDelayed(this, FRAME_MS);
        }
    };

    public WaveView(Context context) {
        this(context, null);
    }

    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Setting true does not start the loop; startDrawThread or wave must follow. Setting false
     * removes the pending frame at once.
     */
    public void setmIsRunning(boolean running) {
        mIsRunning = running;
        if (!running) {
            removeCallbacks(drawLoop);
            drawing = false;
        }
    }

    public boolean ismIsRunning() {
        return mIsRunning;
    }

    /** Starts moving the wave if it is running and not moving yet. */
    public void startDrawThread() {
        if (mIsRunning && !drawing) {
            drawing = true;
            post(drawLoop);
        }
    }

    /** Sets the water level at once (0 to 1). */
    public void setFillPercent(float percent) {
        fillPercent = Math.max(0, Math.min(1, percent));
        invalidate();
    }

    public float getFillPercent() {
        return fillPercent;
    }

    /** Raises or lowers the water to percent (0 to 1) over a second. */
    public void setFillPercentAnim(float percent) {
        // Animates from the current level, so a new call continues from wherever the water stands.
        // The target is clamped to 0..1, and each call starts its own animator.
        ValueAnimator animator = ValueAnimator.ofFloat(fillPercent, Math.max(0, Math.min(1, percent)));
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                setFillPercent((Float) animation.getAnimatedValue());
            }
        });
        animator.start();
        // Also starts the wave, so the surface moves while the level changes.
        wave();
    }

    /** Sets the wave going. */
    public void wave() {
        mIsRunning = true;
        startDrawThread();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Removes the pending frame so nothing is posted on a detached view. mIsRunning is left
        // unchanged, so startDrawThread can restart the loop.
        removeCallbacks(drawLoop);
        drawing = false;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ball's radius is half the smaller side, centred in the view.
        float w = getWidth(), h = getHeight(), r = Math.min(w, h) / 2;
        canvas.save();
        clip.reset();
        clip.addCircle(w / 2, h / 2, r, Path.Direction.CW);
        // Clipping to the circle lets the wave polygon span the full width while showing only
        // inside the ball.
        canvas.clipPath(clip);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.rgb(0xe3, 0xf2, 0xfd));
        canvas.drawCircle(w / 2, h / 2, r, paint);
        // The water line moves from the ball's bottom at fill 0 to its top at fill 1. Example: h
        // 200, r 100, fill 0.25 gives level = 100 + 100 − 50 = 150.
        float level = h / 2 + r - 2 * r * fillPercent;
        float amplitude = r / 12;
        wavePath.reset();
        wavePath.moveTo(0, h);
        // Samples the sine every 4 px, with one wavelength across the view width shifted by phase.
        // The path is then closed along the bottom to fill the water body.
        for (int x = 0; x <= w; x += 4) {
            wavePath.lineTo(x, level + amplitude * (float) Math.sin(2 * Math.PI * x / w + phase));
        }
        wavePath.lineTo(w, h);
        wavePath.close();
        paint.setColor(Color.rgb(0x42, 0xa5, 0xf5));
        canvas.drawPath(wavePath, paint);
        // Restoring removes the clip, so the border ring and the text are drawn unclipped.
        canvas.restore();
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 20);
        paint.setColor(Color.rgb(0x1e, 0x88, 0xe5));
        // Pulling the radius in by r/40, half of the r/20 stroke, puts the stroke's outer edge on
        // the ball's edge.
        canvas.drawCircle(w / 2, h / 2, r - r / 40, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.WHITE);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(r / 2.5f);
        // ascent is negative, so subtracting (descent + ascent)/2 centres the text vertically on
        // h/2.
        canvas.drawText(Math.round(fillPercent * 100) + "%", w / 2, h / 2 - (paint.descent() + paint.ascent()) / 2, paint);
    }
}
