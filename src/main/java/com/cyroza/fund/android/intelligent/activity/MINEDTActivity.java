/*
 * Two-page screen: the MySmartInvestmentView page sits at index 0 and the MyFixedInvestmentView
 * page at index 1, each built by its own helper object. A half-screen-wide indicator line under
 * the two tab labels follows the pager's scroll. Selecting a page recolors the labels and relabels
 * the add button, and that button's text then decides which screen it opens. The activity
 * registers with EventBus in initView, unregisters in onDestroy, and reloads one of the pages when
 * a SmartStatusChange event arrives.
 */
package com.cyroza.fund.android.intelligent.activity;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.BaseActivity;
import com.cyroza.fund.android.activity.market.FundSupermarketActivity;
import com.cyroza.fund.android.base.BaseListViewModel;
import com.cyroza.fund.android.bean.eventbus.MessageEvent;
import com.cyroza.fund.android.intelligent.viewpages.MyFixedInvestmentView;
import com.cyroza.fund.android.intelligent.viewpages.MySmartInvestmentView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的定投
 *
 */
public class MINEDTActivity extends BaseActivity {
    @BindView(R.id.tv_dingtou)
    TextView tvDingtou;
    @BindView(R.id.tv_zhinengdingtou)
    TextView tvZhinengdingtou;
    @BindView(R.id.view_line)
    View viewLine;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Page views in pager order. The adapter serves them straight from this list and never creates
     * new ones.
     */
    private List<View> views = new ArrayList<>();
    private MyFixedInvestmentView fixedInvestmentView;
    private MySmartInvestmentView smartInvestmentView;
    private int currentItem;
    @BindView(R.id.btn_add_fixed)
    Button btnAddFixed;

    @Override
    protected void initView() {
        addContentView(R.layout.fund_activity_minedt);
        setTitle("我的定投");
        EventBus.getDefault().register(this);
    }

    @Override
    protected void initData() {
        fixedInvestmentView=new MyFixedInvestmentView(this);
        smartInvestmentView=new MySmartInvestmentView(this);
        // This insertion order fixes the page indices that changeTextColor, notifyChooseStatus and
        // the tab click handler rely on.
        views.add(smartInvestmentView.getView());
        views.add(fixedInvestmentView.getView());
        // Must run before any scroll callback, because onPageScrolled reads screenWidth.
        initTabLineWidth();
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {//页面变化时的监听器
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
               //position表示当前选中的页面position ，postionOffset表示当前页面偏移的百分比，positionOffsetPixels表示当前页面偏移的像素位置
                Integer width = viewpager.getWidth() + viewpager.getPageMargin();//像素里面
                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
                // Offset is half a screen per whole page plus the scrolled fraction of half a
                // screen. With screenWidth 1080, a 1080 px page, position 0 and 540 px scrolled,
                // the margin is 540/1080*540 = 270.
                layoutParams.leftMargin = (int) (screenWidth * position/2 + (double) positionOffsetPixels / width.intValue() * screenWidth / 2.0);//设置滚动条滚动的距离
                viewLine.setLayoutParams(layoutParams);
            }

            @Override
            public void onPageSelected(int position) {//页面选择响应函数,position表示哪个页面被选中
                // Fires both for swipes and for setCurrentItem when the page actually changes.
                notifyChooseStatus(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        viewpager.setAdapter(new MyPagerAdapter());
    }

    /**
     * The selected tab's label turns red_2 and the other turns black_1: page 0 highlights
     * tvZhinengdingtou and page 1 highlights tvDingtou. Any other position leaves both colors
     * unchanged.
     */
    private void changeTextColor(int position) {
        switch (position) {
            case 0:
                tvDingtou.setTextColor(getResources().getColor(R.color.black_1));//定投的color
                tvZhinengdingtou.setTextColor(getResources().getColor(R.color.red_2));//智能的color
                break;
            case 1:
                tvDingtou.setTextColor(getResources().getColor(R.color.red_2));
                tvZhinengdingtou.setTextColor(getResources().getColor(R.color.black_1));
                break;
            default:
                break;
        }
    }

    private int screenWidth;
    /**
     * Sizes the indicator to half the screen width, one slot per tab, and caches screenWidth for
     * onPageScrolled.
     */
    private void initTabLineWidth() {
        DisplayMetrics dm = new DisplayMetrics();
        getWindow().getWindowManager().getDefaultDisplay().getMetrics(dm);
        screenWidth=dm.widthPixels;
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) viewLine.getLayoutParams();
        lp.width = screenWidth /2;
        viewLine.setLayoutParams(lp);
    }

    private class MyPagerAdapter extends PagerAdapter {
        @Override
        public Object instantiateItem(ViewGroup container, final int position) {
            // Pages stay alive in views, so this only attaches the stored view. The view is
            // returned as the page key that isViewFromObject compares by identity.
            View view = views.get(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            super.destroyItem(container, position, object);
            container.removeView(views.get(position));
        }

        @Override
        public int getCount() { //获得size
            return views.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }

    /**
     * The button text set here is exactly what the add-button handler compares against, so the two
     * sets of strings must stay identical.
     */
    private void notifyChooseStatus(int currentItemIndex) {
        changeTextColor(currentItemIndex);
        this.currentItem = currentItemIndex;
        switch (currentItem) {
            case 0:
                btnAddFixed.setText("新增智能定投");
                break;
            case 1:
                btnAddFixed.setText("新增定投");
                break;
        }
    }

    @OnClick({R.id.tv_dingtou, R.id.tv_zhinengdingtou})
    public void onClick(View view) {
        // tv_dingtou selects page 1 and tv_zhinengdingtou selects page 0, which matches
        // changeTextColor's highlighting. The direct notifyChooseStatus call also updates the
        // labels when the page is already current and onPageSelected does not fire.
        switch (view.getId()) {
            case R.id.tv_dingtou:
                viewpager.setCurrentItem(1);
                notifyChooseStatus(1);
                break;
            case R.id.tv_zhinengdingtou:
                viewpager.setCurrentItem(0);
                notifyChooseStatus(0);
                break;
        }
    }

    @OnClick(R.id.btn_add_fixed)
    public void onClick() {
        // The target screen is chosen by the button's current text rather than by currentItem. Any
        // other text opens nothing.
        String btnText = btnAddFixed.getText().toString();
        if ("新增智能定投".equals(btnText)) {
            ZNDTFundChooseActivity.intentStart(this);
        } else if ("新增定投".equals(btnText)) {
            FundSupermarketActivity.intentStart(this);
        }
    }

    public static void intentStart(final Context context) {
        context.startActivity(new Intent(context, MINEDTActivity.class));
    }

    /**
     * visibility is passed straight to setVisibility, so it must be a View visibility constant.
     */
    public void  setAddBtnVisibility(int visibility){
        btnAddFixed.setVisibility(visibility);
    }

    /**
     * Delivered on the main thread. isStatusChange true reloads the smart page and false reloads
     * the fixed page, both as a refresh.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(MessageEvent.SmartStatusChange event) {
        if (event.isStatusChange) {
            smartInvestmentView.loadData(BaseListViewModel.LOAD_REFRESH);
        } else {
            fixedInvestmentView.loadData(BaseListViewModel.LOAD_REFRESH);
        }
    }

    /**
     * Posts to the default bus, so any registered instance of this activity receives the event
     * through onMessageEvent.
     */
    public static void eventPost(MessageEvent.SmartStatusChange event) {
        EventBus.getDefault().post(event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
