/*
 * A 3x3 gesture pad. A finger drawn across the dots selects them in order; on release the
 * listener gets the selected cells. setPattern shows the drawn pattern as an error or clears it.
 */
package com.cyroza.fund.android.view.lockpattern.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the selected cells in pattern, in the order they were touched, and redraws from that list.
 * Touch handling fills it; setPattern and the delayed clear runnable empty it. displayMode only
 * changes the colour of the selected dots and lines.
 */
public class LockPatternView extends View {

    public enum DisplayMode {
        DEFAULT, ERROR
    }

    public interface OnPatternListener {
        void onPatternStart();

        void onPatternComplete(List<Cell> pattern);
    }

    /** One dot of the pad; index = row * 3 + column. */
    public static class Cell {
        private final int row;
        private final int column;

        Cell(int row, int column) {
            this.row = row;
            this.column = column;
        }

        public int getRow() {
            return row;
        }

        public int getColumn() {
            return column;
        }

        /**
         * The centre cell gives 4 and the bottom-right cell 8, so each of the nine cells has its
         * own index from 0 to 8.
         */
        public int getIndex() {
            return row * 3 + column;
        }
    }

    /**
     * The nine cells are made once in the constructor and shared. pattern holds references to
     * them, and since Cell has no equals, contains compares by identity.
     */
    private final Cell[] cells = new Cell[9];
    private final List<Cell> pattern = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private DisplayMode displayMode = DisplayMode.DEFAULT;
    private OnPatternListener onPatternListener;
    /**
     * The last touch point. While drawing is true, it is the loose end of the line drawn from the
     * last selected dot.
     */
    private float touchX, touchY;
    private boolean drawing;

    private final Runnable clearPatternRunnable = new Runnable() {
        @Override
        public void run() {
            // Goes through setPattern, so the pattern is emptied and the view redrawn, not just
            // the mode reset.
            setPattern(DisplayMode.DEFAULT);
        }
    };

    public LockPatternView(Context context) {
        this(context, null);
    }

    public LockPatternView(Context context, AttributeSet attrs) {
        super(context, attrs);
        for (int i = 0; i < 9; i++) {
            cells[i] = new Cell(i / 3, i % 3);
        }
    }

    public void setOnPatternListener(OnPatternListener onPatternListener) {
        this.onPatternListener = onPatternListener;
    }

    /** DEFAULT clears the pad; ERROR shows the drawn pattern in the error colour. */
    public void setPattern(DisplayMode mode) {
        displayMode = mode;
        if (mode == DisplayMode.DEFAULT) {
            pattern.clear();
            drawing = false;
        }
        invalidate();
    }

    public void postClearPatternRunnable(long delay) {
        // Removing first leaves a single pending clear, so a later call replaces the earlier delay
        // instead of adding a second clear.
        removeCallbacks(clearPatternRunnable);
        postDelayed(clearPatternRunnable, delay);
    }

    public void removePostClearPatternRunnable() {
        removeCallbacks(clearPatternRunnable);
    }

    private float centerX(Cell cell) {
        // The width is split into three equal columns with a dot in the middle of each. In a 300
        // px wide view the column 0, 1 and 2 centres fall at 50, 150 and 250 px.
        return getWidth() * (cell.column * 2 + 1) / 6f;
    }

    private float centerY(Cell cell) {
        return getHeight() * (cell.row * 2 + 1) / 6f;
    }

    private float radius() {
        // Based on the shorter side so the dots fit a non-square view. A 300 by 450 px view gives
        // a radius of 300 / 9 = 33.3 px.
        return Math.min(getWidth(), getHeight()) / 9f;
    }

    private Cell hitCell(float x, float y) {
        // A touch counts within 1.5 radii of a centre, about 50 px in the 300 px example. Cells
        // already in the pattern are skipped, so no cell is added twice.
        float r = radius() * 1.5f;
        for (Cell cell : cells) {
            float dx = x - centerX(cell), dy = y - centerY(cell);
            if (dx * dx + dy * dy <= r * r && !pattern.contains(cell)) {
                return cell;
            }
        }
        return null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            // A disabled pad consumes no touch and leaves its pattern as it is.
            return false;
        }
        touchX = event.getX();
        touchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch cancels any pending clear, so a clear scheduled after the previous
                // attempt cannot wipe the new pattern mid-draw.
                removePostClearPatternRunnable();
                pattern.clear();
                displayMode = DisplayMode.DEFAULT;
                drawing = true;
                if (onPatternListener != null) {
                    onPatternListener.onPatternStart();
                }
                addHit();
                break;
            case MotionEvent.ACTION_MOVE:
                // Points batched into one move event are checked in order. A fast swipe across a
                // dot lying between two reported positions still selects it.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    touchX = event.getHistoricalX(i);
                    touchY = event.getHistoricalY(i);
                    addHit();
                }
                touchX = event.getX();
                touchY = event.getY();
                addHit();
                break;
            case MotionEvent.ACTION_UP:
                drawing = false;
                // The listener gets a copy, so its list survives when the next touch clears
                // pattern. A touch that hit no dot reports nothing, though onPatternStart was
                // already called.
                if (!pattern.isEmpty() && onPatternListener != null) {
                    onPatternListener.onPatternComplete(new ArrayList<>(pattern));
                }
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture throws away the partial pattern without telling the
                // listener.
                setPattern(DisplayMode.DEFAULT);
                break;
        }
        invalidate();
        return true;
    }

    private void addHit() {
        Cell cell = hitCell(touchX, touchY);
        if (cell != null) {
            pattern.add(cell);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Connecting lines and selected dots share this colour; ERROR turns both red.
        int selectedColor = displayMode == DisplayMode.ERROR ? Color.RED : Color.rgb(0x1e, 0x88, 0xe5);
        float r = radius();
        paint.setStrokeWidth(r / 6);
        paint.setColor(selectedColor);
        // Lines are drawn first, so the filled dots painted afterwards cover their ends.
        for (int i = 1; i < pattern.size(); i++) {
            canvas.drawLine(centerX(pattern.get(i - 1)), centerY(pattern.get(i - 1)),
                    centerX(pattern.get(i)), centerY(pattern.get(i)), paint);
        }
        if (drawing && !pattern.isEmpty()) {
            Cell last = pattern.get(pattern.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), touchX, touchY, paint);
        }
        for (Cell cell : cells) {
            boolean selected = pattern.contains(cell);
            // Selected dots are filled at half the radius. The other dots are grey rings at the
            // full radius.
            paint.setStyle(selected ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected ? selectedColor : Color.GRAY);
            canvas.drawCircle(centerX(cell), centerY(cell), selected ? r / 2 : r, paint);
        }
        paint.setStyle(Paint.Style.FILL);
    }
}
