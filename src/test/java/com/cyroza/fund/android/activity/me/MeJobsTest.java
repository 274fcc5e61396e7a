package com.cyroza.fund.android.activity.me;

import static com.cyroza.fund.android.activity.me.MeTestSupport.hold;
import static com.cyroza.fund.android.activity.me.MeTestSupport.open;
import static com.cyroza.fund.android.activity.me.MeTestSupport.signIn;
import static com.cyroza.fund.android.activity.me.MeTestSupport.text;
import static com.cyroza.fund.android.activity.me.MeTestSupport.waitFor;
import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.cyroza.fund.android.R;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;

import stubserver.State;
import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class MeJobsTest {

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Test
    public void holdingsListTheHeldFundsAndTheirTotal() throws Exception {
        State.User u = signIn();
        hold(u, "110011", 1000);
        HoldFundActivity page = open(HoldFundActivity.class, null);
        ListView lv = page.findViewById(R.id.lv);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2);
        assertEquals("1852.30", text(page, R.id.tv_total_assets));
    }

    @Test
    public void fundAccountShowsTheAssetsAndTheHeldFunds() throws Exception {
        State.User u = signIn();
        MeTestSupport.passportToken(u);
        hold(u, "110011", 1000);
        hold(u, "000001", 500);
        com.cyroza.fund.android.activity.assets.FundAssetActivity page =
                open(com.cyroza.fund.android.activity.assets.FundAssetActivity.class, null);
        waitFor(() -> "2352.30".equals(text(page, R.id.fund_total_sum)));
        assertEquals("500.00", text(page, R.id.fund_total_meitianying_sum));
        ListView lv = page.findViewById(R.id.hold_fund_list);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 1);
    }

    @Test
    public void meTabShowsTheTotalAssetsAndOpensTheHoldings() throws Exception {
        State.User u = signIn();
        hold(u, "110011", 1000);
        android.support.v4.app.FragmentActivity host =
                org.robolectric.Robolectric.buildActivity(android.support.v4.app.FragmentActivity.class).setup().get();
        com.cyroza.fund.android.fragment.me.MeFragment me = new com.cyroza.fund.android.fragment.me.MeFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, me).commitNow();
        waitFor(() -> "1852.30".equals(text(host, R.id.tv_total_assets)));
        android.widget.GridView grid = host.findViewById(R.id.gv);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        assertEquals(HoldFundActivity.class.getName(), MeTestSupport.nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void balanceRowsShowTheirOwnFundsYield() throws Exception {
        State.User u = signIn();
        hold(u, "000001", 300);
        hold(u, "000002", 200);
        State.find("funds", "fundCode", "000002").getAsJsonArray("history").get(0).getAsJsonObject()
                .addProperty("tenThousandIncome", "0.7000");
        com.cyroza.fund.android.activity.home.BalanceDetailActivity page =
                open(com.cyroza.fund.android.activity.home.BalanceDetailActivity.class, null);
        ListView lv = page.findViewById(R.id.listview_balance);
        waitFor(() -> lv.getAdapter() != null && lv.getAdapter().getCount() == 2
                && MeTestSupport.texts(lv.getAdapter().getView(0, null, lv)).contains("0.6000")
                && MeTestSupport.texts(lv.getAdapter().getView(1, null, lv)).contains("0.7000"));
    }
}
