/*
 * Shows a launch screen whose guide image fades out, sets both tip flags in shared preferences,
 * and after 1500 ms opens MainProxyActivity and finishes itself. initGuideGallery and
 * MyPagerAdapter make up a four-page image guide: a ViewPager backed by the images array. Its
 * button appears only on the last page, and tapping it stores "first-time-use" as false before
 * opening the same next screen.
 */
package com.cyroza.fund.android.activity.main;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.entrance.MainProxyActivity;
import com.cyroza.fund.android.utils.SPUtils;
import com.cyroza.fund.android.view.viewpagerindicator.CirclePageIndicator;

public class SplashActivity extends FragmentActivity {

    private Button btnHome;// 立即体验按钮
    /**
     * Page order for the guide; getCount and the last-page check both use this array's length.
     */
    private int images[] = new int[]{R.drawable.icon_guide01, R.drawable.icon_guide02,//图片
            R.drawable.icon_guide03, R.drawable.icon_guide04};
    private MyPagerAdapter adapter;
    private CirclePageIndicator indicator;
    private ViewPager pager;

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fund_activity_splash);
        //设置第一次进入时，tip为true
        SPUtils.putBoolean(this, "isShowTip", true);
        SPUtils.putBoolean(this, "isGoldShowTip", true);
        // 下面是加载本地保存的数值，第一次默认是true
        SPUtils.getBoolean(this, "first-time-use", true);
        Animation fadeout = AnimationUtils.loadAnimation(this, R.anim.fund_fadeout);
        // Keeps the fade-out's end state after the animation ends, so the image stays faded
        // instead of reappearing.
        fadeout.setFillAfter(true);
        View guideImage = (View) findViewById(R.id.guideImage);
        guideImage.startAnimation(fadeout);
        // The Handler is created on the UI thread, so run executes there. finish removes the
        // splash from the back stack, so Back cannot return to it.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                startActivity(new Intent(SplashActivity.this, MainProxyActivity.class));
                finish();
            }
        }, 1500);
    }

    /**
     * 初始化GuideGallery
     */
    private void initGuideGallery() {
        final Animation fadeIn = AnimationUtils.loadAnimation(this, R.anim.fund_fadein);
        btnHome = (Button) findViewById(R.id.btnHome);
        btnHome.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // Persisting false means a later read of "first-time-use" no longer gets its
                // default of true.
                SPUtils.putBoolean(SplashActivity.this, "first-time-use", false);
                startActivity(new Intent(SplashActivity.this, MainProxyActivity.class));
                finish();
            }
        });
        pager = (ViewPager) findViewById(R.id.pager);
        pager.setVisibility(View.VISIBLE);
        adapter = new MyPagerAdapter();
        pager.setAdapter(adapter);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int position, float positionOffset,
                                       int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // 当滑动到最后一张时，显示按钮
                if (images.length - 1 == position) {
                    btnHome.setVisibility(View.VISIBLE);
                    btnHome.startAnimation(fadeIn);
                } else {
                    btnHome.setVisibility(View.GONE);
                }
            }

        });
    }

    public class MyPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the ImageView itself as the page key, so an identity
            // comparison is enough to match a view to its page.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A fresh ImageView is made for each page and stretched to fill it; destroyItem
            // removes the same object from the container.
            ImageView image = new ImageView(SplashActivity.this);
            image.setScaleType(ImageView.ScaleType.FIT_XY);
            image.setImageResource(images[position]);
            container.addView(image);
            return image;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

    }
}
