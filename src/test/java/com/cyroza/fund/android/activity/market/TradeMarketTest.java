package com.cyroza.fund.android.activity.market;

import static com.galvevo.passport.PassportTestSupport.open;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.common.FundOrderActivity;
import com.cyroza.fund.android.bean.FundValue;
import com.cyroza.fund.android.fragment.news.NewsFragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void newsTabListsTheNews() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new NewsFragment()).commitNow();
        ListView list = host.findViewById(R.id.listview_fundnews);
        waitFor(() -> list.getAdapter().getCount() == 5);
    }
}
