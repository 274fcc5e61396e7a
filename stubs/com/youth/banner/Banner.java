/*
 * Stand-in for the com.youth.banner library (not served): a view that shows its images one at a
 * time, each made and loaded by the image loader, turning to the next every delay while it is on
 * screen. A tap on the shown image tells the banner listener its position. Each image sits on a plain
 * grey placeholder, so a picture that can't load still shows where the banner is.
 */
package com.youth.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class Banner extends FrameLayout {

    /** Plain grey behind each image, seen while (or when) it can't load. */
    private static final int PLACEHOLDER = 0xFFDDDDDD;
    private final List<Object> mImages = new ArrayList<>();
    private int mDelayTime = 2000;
    private ImageLoader mImageLoader;
    private OnBannerListener mListener;
    private int mCurrent;
    private final Runnable mTurn = new Runnable() {
        @Override
        public void run() {
            if (getChildCount() > 1) {
                show((mCurrent + 1) % getChildCount());
                postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public Banner setImages(List<?> images) {
        mImages.clear();
        if (images != null) {
            mImages.addAll(images);
        }
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        mListener = listener;
        return this;
    }

    /** Builds one view per image and shows the first. */
    public Banner start() {
        removeCallbacks(mTurn);
        removeAllViews();
        for (int i = 0; i < mImages.size(); i++) {
            ImageView view = mImageLoader != null ? mImageLoader.createImageView(getContext())
                    : new ImageView(getContext());
            view.setScaleType(ImageView.ScaleType.FIT_XY);
            view.setBackgroundColor(PLACEHOLDER);
            if (mImageLoader != null) {
                mImageLoader.displayImage(getContext(), mImages.get(i), view);
            }
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.OnBannerClick(position);
                    }
                }
            });
            addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        show(0);
        if (isAttachedToWindow()) {
            postDelayed(mTurn, mDelayTime);
        }
        return this;
    }

    private void show(int position) {
        mCurrent = position;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setVisibility(i == position ? VISIBLE : GONE);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        removeCallbacks(mTurn);
        postDelayed(mTurn, mDelayTime);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(mTurn);
        super.onDetachedFromWindow();
    }
}
