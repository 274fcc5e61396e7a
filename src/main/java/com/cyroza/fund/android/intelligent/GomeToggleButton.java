/*
 * Implements an on/off switch view that draws either resource bitmaps or, when a slider radius is
 * set, a colored rounded track with a circular knob. init reads the styled attributes once.
 * onMeasure then fixes width, height, the track rectangle and the slider's travel limit
 * maxSlideLeft, and onDraw paints from slideLeft, isOpen and currBgBitmap. onTouchEvent drags the
 * slider by raw x deltas and snaps it to open() or close() on release. A tap with little movement
 * falls through to View's click handling, so onClick toggles instead. open() and close() are the
 * only methods that change isOpen and notify the OnChangeListener.
 */
package com.cyroza.fund.android.intelligent;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.cyroza.fund.android.R;

public class GomeToggleButton extends View implements View.OnClickListener {

    private Paint paint;
    private Bitmap bgBitmap;
    private Bitmap openBgBitmap;
    private Bitmap closeBgBitmap;
    /**
     * Bitmap drawn behind the slider. init leaves it as the last of the plain, open and close
     * bitmaps it found, so close wins over open and open over plain. After that, open() and
     * close() switch it only when the matching bitmap exists.
     */
    private Bitmap currBgBitmap;
    private Bitmap slideBitmap;

    private int slideWidth;// 滑块的宽度
    private int slideHeight;
    private RectF bgRectF;
    private RectF slideRectF;

    /**
     * Left edge of the slider in view pixels. Dragging keeps it within 0..maxSlideLeft, and
     * open()/close() set it to exactly one end.
     */
    private float slideLeft = 0;

    /**
     * Fallback size that onMeasure keeps when both dimensions are AT_MOST and no bitmap or radius
     * overrides it. Otherwise it is overwritten with the measured size, which onDraw also reads
     * for centering.
     */
    private int width = 300;
    private int height = 120;
    /**
     * Raw screen x at ACTION_DOWN and at the previous event. downX gives the total drag distance
     * for the tap threshold, and lastX gives the per-event step.
     */
    private float downX;
    private float lastX;

    /**
     * Computed in onMeasure as width minus slideWidth, so it stays 0 until the first measure.
     */
    private float maxSlideLeft;
    private boolean clickable = true;
    private boolean isOpen = false;// 按钮开关状态
    private Paint bgPaint;
    private int toggle_openBackgroundColor;
    private int toggle_closeBackgroundColor;
    private Paint slidePaint;
    private int slideRadius;
    private int slideColor;

    public GomeToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public GomeToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    /**
     * 初始化操作,得到定义的属性的值
     */
    private void init(Context context, AttributeSet attrs) {
        // -1 as the default marks a resource that was not given.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.GomeToggleButton);
        int background = typedArray.getResourceId(R.styleable.GomeToggleButton_toggle_background, -1);
        int slide_background = typedArray.getResourceId(R.styleable.GomeToggleButton_slide_background, -1);
        int toggle_open_background = typedArray.getResourceId(R.styleable.GomeToggleButton_toggle_open_background, -1);
        int toggle_close_background = typedArray.getResourceId(R.styleable.GomeToggleButton_toggle_close_background, -1);

        // initBitmap
        if (background != -1) {
            // Each branch overwrites currBgBitmap, so with all three bitmaps present the close
            // background is shown first, which matches the initial isOpen value of false.
            bgBitmap = BitmapFactory.decodeResource(getResources(), background);
            currBgBitmap = bgBitmap;
        }
        if (toggle_open_background != -1) {
            openBgBitmap = BitmapFactory.decodeResource(getResources(), toggle_open_background);
            currBgBitmap = openBgBitmap;
        }
        if (toggle_close_background != -1) {
            closeBgBitmap = BitmapFactory.decodeResource(getResources(), toggle_close_background);
            currBgBitmap = closeBgBitmap;
        }
        if (slide_background != -1) {
            slideBitmap = BitmapFactory.decodeResource(getResources(), slide_background);
            // With a slider bitmap, the size attributes default to the bitmap's own size. Without
            // one they default to 0, which onMeasure later replaces with the view height.
            slideWidth = (int) typedArray.getDimension(R.styleable.GomeToggleButton_slide_width, slideBitmap.getWidth());
            slideHeight = (int) typedArray.getDimension(R.styleable.GomeToggleButton_slide_height, slideBitmap.getHeight());
        } else {
            slideWidth = (int) typedArray.getDimension(R.styleable.GomeToggleButton_slide_width, 0);
            slideHeight = (int) typedArray.getDimension(R.styleable.GomeToggleButton_slide_height, 0);
        }

        slideRadius = (int) typedArray.getDimension(R.styleable.GomeToggleButton_slide_radius, 0);
        // A non-zero radius switches to the drawn style. The knob becomes a square of side
        // 2*radius (radius 30 gives 60x60). The paints and open/close colors used only by that
        // style are created here, so bgPaint and slidePaint stay null when the radius is 0.
        if (slideRadius != 0) {
            slideWidth = slideRadius * 2;
            slideHeight = slideRadius * 2;
            slideColor = typedArray.getColor(R.styleable.GomeToggleButton_slide_color, Color.WHITE);
            slidePaint = new Paint();
            slidePaint.setColor(slideColor);
            toggle_openBackgroundColor = typedArray.getColor(R.styleable.GomeToggleButton_toggle_openBackgroundColor, Color.BLUE);
            toggle_closeBackgroundColor = typedArray.getColor(R.styleable.GomeToggleButton_toggle_closeBackgroundColor, Color.GRAY);
            bgPaint = new Paint();
        }
        typedArray.recycle();

        // Initial slider rectangle at the top-left. The bitmap branch of onDraw replaces it on
        // every frame with a vertically centered one.
        slideRectF = new RectF(slideLeft, 0, slideLeft + slideWidth, slideHeight);

        paint = new Paint();

        // 设置按钮点击事件
        setOnClickListener(this);
    }

    /**
     * 测量方法，得到此view所需求的空间的范围，但是否采用评测得到的size还需要看onMesure方法的参数，
     * 也就是widthMeasureSpec和heightMeasureSpec
     * <p>
     * MeasureSpec官方解释如下： A MeasureSpec encapsulates the layout
     * requirements passed from parent to child. Each MeasureSpec represents a
     * requirement for either the width or the height. A MeasureSpec is
     * comprised of a size and a mode. There are three possible modes:
     * UNSPECIFIED: The parent has not imposed any constraint on the child. It
     * can be whatever size it wants.EXACTLY: The parent has determined an exact
     * size for the child. The child is going to be given those bounds regardless
     * of how big it wants to be.AT_MOST: The child can be as large as it wants
     * up to the specified size. MeasureSpecs are implemented as ints to reduce
     * object allocation. This class is provided to pack and unpack the <size,
     * mode> tuple into the ing. MeasureSpec的意思是由父类传向子类的布局需求,每个MeasureSpec代表了一个长度或宽度
     * 一个MeasureSpec由大小和模式组成，它有三种模式： MeasureSpec.UNSPECIFIED
     * (未指定模式)，父元素没有对子元素施加任何束缚,子元素可以获得任意想要的大小
     * MeasureSpec.EXACTLY(完全模式):(精确模式)，父元素决定子元素的确切大小，子元素将被限定
     * 在给定的边界里而忽略它本身大小 MeasureSpec.AT_MOST(至多模式):(最大模式)，子元素至多达到指定大小的值和
     * MeasureSpec的接口提供了打包和解包的功能来将一个32位的int值构造成MeasureSpec
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSpecSize = MeasureSpec.getSize(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSpecSize = MeasureSpec.getSize(heightMeasureSpec);

        // Both dimensions AT_MOST: a radius sets the height to the diameter, and a background
        // bitmap then overrides both dimensions. Otherwise width keeps whatever the field already
        // holds, which is 300 on the first pass.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            // 宽高都是至多模式时，使用滑块直径或背景图的尺寸
            if (slideRadius != 0) {
                height = slideRadius * 2;
            }
            if (bgBitmap != null) {
                width = bgBitmap.getWidth();
                height = bgBitmap.getHeight();
            }
            setMeasuredDimension(width, height);
        } else if (widthMode == MeasureSpec.AT_MOST) {
            // 宽度是至多模式时，宽度取背景图宽度，高度使用系统建议的高度
            if (bgBitmap != null) {
                width = bgBitmap.getWidth();
            }
            // Width comes from the bitmap when present; otherwise it keeps its current field
            // value, and the height is taken from the spec unchanged.
            height = heightSpecSize;
            setMeasuredDimension(width, height);
        } else if (heightMode == MeasureSpec.AT_MOST) {
            // 高度是至多模式时，高度取背景图高度或滑块直径
            width = widthSpecSize;
            if (bgBitmap != null) {
                height = bgBitmap.getHeight();
            } else {
                // Without a bitmap the height resets to 120, and a radius then overrides it
                // (radius 30 gives 60).
                height = 120;
            }
            if (slideRadius != 0) {
                height = slideRadius * 2;
            }
            setMeasuredDimension(width, height);
        } else {
            width = widthSpecSize;
            height = heightSpecSize;
            setMeasuredDimension(width, height);
        }
        Log.e("TAG", "宽：" + width + "高：" + height);
        Log.e("TAG", "widthSpecSize：" + widthSpecSize + "heightSpecSize：" + heightSpecSize);

        // The track covers the whole measured area. bgRectF starts null, so onDraw depends on
        // onMeasure having run first.
        bgRectF = new RectF(0, 0, width, height);
        // When no bitmap, size attribute or radius gave the slider a size, it becomes a
        // height-by-height square.
        if (slideWidth == 0 || slideHeight == 0) {
            slideWidth = height;
            slideHeight = height;
        }
        // Travel range of the slider: width 300 and slideWidth 120 give maxSlideLeft 180.
        maxSlideLeft = width - slideWidth;

    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Bitmap style: currBgBitmap is stretched into the full track rectangle.
        if (currBgBitmap != null) {
            canvas.drawBitmap(currBgBitmap, null, bgRectF, paint);
        }

        // Drawn style: the track color follows isOpen, and the corners use the radius. The knob is
        // a circle whose left edge is slideLeft and whose center sits at half the height.
        if (slideRadius != 0) {
            if (isOpen) {
                bgPaint.setColor(toggle_openBackgroundColor);
            } else {
                bgPaint.setColor(toggle_closeBackgroundColor);
            }
            canvas.drawRoundRect(bgRectF, slideRadius, slideRadius, bgPaint);
            canvas.drawCircle(slideLeft + slideRadius, height / 2, slideRadius, slidePaint);
        } else if (slideBitmap != null) {
            // Centers the slider bitmap vertically: with height 120 and slideHeight 80, the top is
            // 20 and the bottom is 100.
            slideRectF = new RectF(slideLeft, (height - slideHeight) / 2, slideLeft + slideWidth, (height - slideHeight) / 2 + slideHeight);
            canvas.drawBitmap(slideBitmap, null, slideRectF, paint);
        }

    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // getRawX is screen-based, but only differences between readings are used, so the view's
        // own position on screen does not affect the drag.
        float xCoord = event.getRawX();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = xCoord;
                lastX = xCoord;
                // 只要按下就是 true
                clickable = true;
                break;
            case MotionEvent.ACTION_MOVE:
                // 最核心的就是滚动距离
                float totalDx = Math.abs(xCoord - downX);
                float dx = xCoord - lastX;
                lastX = xCoord;
                // Moves of 5 px or less from the down point are ignored, so a tap is not turned
                // into a drag. For example, with down at 100, last at 104 and now 110, totalDx is
                // 10 and the slider moves by 6, clamped to 0..maxSlideLeft.
                if (totalDx > 5) {
                    clickable = false;
                    slideLeft += dx;
                    if (slideLeft < 0) {
                        // 一旦滑到了最左边
                        slideLeft = 0;
                    } else if (slideLeft > maxSlideLeft) {
                        slideLeft = maxSlideLeft;
                    }

                    invalidate();// 接下来，要刷新view了
                }

                break;
            case MotionEvent.ACTION_CANCEL:
                slideLeft = isOpen ? maxSlideLeft : 0;
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                float totalDx1 = Math.abs(xCoord - downX);
                Log.e("TAG", "onTouchEvent()UP:totalDx1=" + totalDx1);
                // A release within 5 px of the down point goes to View's own handling, which
                // performs the click and so reaches onClick to toggle.
                if (totalDx1 <= 5) {
                    // 当成按钮来处理
                    return super.onTouchEvent(event);
                } else {
                    // After a drag the slider snaps by the midpoint: with maxSlideLeft 180, a left
                    // edge at 89 closes and 90 opens. Returning true consumes the release, so no
                    // click follows a drag.
                    if (slideLeft < maxSlideLeft / 2.0f) {
                        close();
                    } else {
                        open();
                    }
                }
                return true;
        }// switch
        // DOWN and MOVE also reach View's handling, which tracks the pressed state that the click
        // on release relies on.
        return super.onTouchEvent(event);
    }

    /**
     * 打开
     */
    public void open() {
        // Snaps the slider to the right end. The listener is told on every call, even when the
        // switch was already open.
        slideLeft = maxSlideLeft;
        if (openBgBitmap != null) {
            currBgBitmap = openBgBitmap;
        }
        isOpen=true;
        invalidate();

        if (onChangeListener != null) {
            onChangeListener.onChange(isOpen);
        }
        Log.e("TAG", "open():" + isOpen);
    }

    /**
     * 关闭
     */
    public void close() {
        // Snaps the slider to the left end. The background changes only if a close bitmap exists,
        // and the listener is notified every time.
        slideLeft = 0;
        if (closeBgBitmap != null) {
            currBgBitmap = closeBgBitmap;
        }
        isOpen=false;
        invalidate();
        Log.e("TAG", "close():" + isOpen);
        if (onChangeListener != null) {
            onChangeListener.onChange(isOpen);
        }
    }

    @Override
    public void onClick(View v) {
        Log.e("TAG", "onClick()方法调用:");
        // Taps toggle through open()/close(), so a tap updates the slider, the background and the
        // listener the same way a drag does.
        if (isOpen) {
            close();
        } else {
            open();
        }
    }

    public boolean isOpen() {
        return isOpen;
    }

    /**
     * Optional listener; while it is null, state changes are simply not reported.
     */
    private OnChangeListener onChangeListener;

    public void setOnChangeListener(OnChangeListener onChangeListener) {
        this.onChangeListener = onChangeListener;
    }

    public interface OnChangeListener {
        void onChange(boolean open);
    }

}
