/*
 * A banner of slider pages in a ViewPager that turns to the next page every duration while auto
 * cycling is on, going back to the first after the last.
 */
package com.cyroza.fund.android.view.imageslider;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.cyroza.fund.android.view.imageslider.SliderTypes.BaseSliderView;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the pages in sliders and shows them through a ViewPager made in code. Auto cycling runs as
 * a Runnable on a main-thread Handler. The cycling flag tells setDuration whether to restart the
 * timer.
 */
public class SliderLayout extends RelativeLayout {

    private final List<BaseSliderView> sliders = new ArrayList<>();
    private final ViewPager viewPager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private long duration = 4000;
    private boolean cycling;

    /**
     * getItemPosition returns POSITION_NONE, so every notifyDataSetChanged from addSlider or
     * removeAllSliders makes the ViewPager drop and rebuild all its pages instead of keeping stale
     * ones.
     */
    private final PagerAdapter adapter = new PagerAdapter() {
        @Override
        public int getCount() {
            return sliders.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A slider can hand back a view it built earlier (DefaultSliderView keeps one), so a
            // view still attached to a previous container is detached first. addView throws for a
            // child that already has a parent.
            View v = sliders.get(position).getView();
            if (v.getParent() != null) {
                ((ViewGroup) v.getParent()).removeView(v);
            }
            container.addView(v);
            return v;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }
    };

    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            if (sliders.size() > 1) {
                // The index wraps with modulo. With 3 pages, page 2 is followed by (2 + 1) % 3 =
                // 0, the first page. With one page or none, nothing turns.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % sliders.size(), true);
            }
            // The Runnable reposts itself, so the loop continues until stopAutoCycle removes it.
            // duration is read again at each repost.
            handler.postDelayed(this, duration);
        }
    };

    public SliderLayout(Context context) {
        this(context, null);
    }

    public SliderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setAdapter(adapter);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void addSlider(BaseSliderView slider) {
        sliders.add(slider);
        adapter.notifyDataSetChanged();
    }

    public void removeAllSliders() {
        sliders.clear();
        adapter.notifyDataSetChanged();
    }

    public int getCurrentPosition() {
        return viewPager.getCurrentItem();
    }

    /** Time each page is shown while cycling, in ms. */
    public void setDuration(long duration) {
        this.duration = duration;
        // The pending turn is dropped and the full new duration is counted again from now.
        if (cycling) {
            startAutoCycle();
        }
    }

    public void startAutoCycle() {
        cycling = true;
        // Removing first leaves only one pending turn, so calling startAutoCycle twice does not
        // make the pages turn twice as often.
        handler.removeCallbacks(nextPage);
        handler.postDelayed(nextPage, duration);
    }

    public void stopAutoCycle() {
        cycling = false;
        // Only the pending turn is removed; the current page stays where it is.
        handler.removeCallbacks(nextPage);
    }
}
