package com.cyroza.fund.android.activity.market;

import static com.galvevo.passport.PassportTestSupport.open;
import static com.galvevo.passport.PassportTestSupport.toastIs;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.support.v4.app.FragmentActivity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundOrderActivity;
import com.cyroza.fund.android.bean.FundValue;
import com.cyroza.fund.android.custom.SwipyRefreshLayout;
import com.cyroza.fund.android.fragment.news.NewsFragment;
import com.cyroza.fund.android.utils.Constants;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import stubserver.State;
import stubserver.StubServer;

/** Search, the fund supermarket, the ranking table and the news list, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class TradeMarketTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static <T extends android.app.Activity> T screen(Class<T> cls) {
        return open(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @Test
    public void searchFindsAFundByNameAndSaysSoWhenNothingMatches() {
        FundSearchActivity a = screen(FundSearchActivity.class);
        ListView list = a.findViewById(R.id.listView);
        ((EditText) a.findViewById(R.id.et_fund_search)).setText("纯债");
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > list.getHeaderViewsCount());
        FundValue.FundValueBean row = (FundValue.FundValueBean) list.getAdapter().getItem(list.getHeaderViewsCount());
        assertEquals("110044", row.fundCode);

        ((EditText) a.findViewById(R.id.et_fund_search)).setText("没有这只基金");
        waitFor(() -> a.findViewById(R.id.ll_no_search_result).getVisibility() == View.VISIBLE);
    }

    @Test
    public void supermarketListsTheFundsOfTheFirstTab() {
        FundSupermarketActivity a = screen(FundSupermarketActivity.class);
        waitFor(() -> {
            ListView list = a.findViewById(R.id.listView);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 8;
        });
    }

    @Test
    public void rankingTableListsEveryFund() {
        FundOrderActivity a = screen(FundOrderActivity.class);
        ListView left = a.findViewById(R.id.left_container_listview);
        waitFor(() -> left.getAdapter() != null && left.getAdapter().getCount() == State.list("funds").size());
    }

    @Test
    public void newsTabListsTheNewsAndSaysWhenThereAreNoMore() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        ListView list = host.findViewById(R.id.listview_fundnews);
        waitFor(() -> list.getAdapter().getCount() == 5);

        SwipyRefreshLayout swipe = host.findViewById(R.id.swipy_refresh_layout);
        swipe.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        swipe.layout(0, 0, 480, 800);
        long t = SystemClock.uptimeMillis();
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 500, 0));
        swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 0, 0, 0));
        toastIs("暂无更多数据");
        assertEquals(5, list.getAdapter().getCount());
    }

    @Test
    public void browsingOfflineSaysTheNetworkIsDown() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(null);
        screen(FundSupermarketActivity.class);
        toastIs(Constants.NET_NOT_CONNECT);
        ShadowToast.reset();
        screen(FundOrderActivity.class).findViewById(R.id.tv_rzf).performClick();
        toastIs(Constants.NET_NOT_CONNECT);
        ShadowToast.reset();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        toastIs(Constants.NET_NOT_CONNECT);
    }
}
