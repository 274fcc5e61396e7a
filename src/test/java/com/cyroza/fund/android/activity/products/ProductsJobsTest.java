package com.cyroza.fund.android.activity.products;

import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.User;
import com.galvevo.passport.PassportTestSupport;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** The product screens (current treasure, everyday profit, gold, fixed investment, portfolios) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductsJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    @Test
    public void everydayProfitHomeShowsYieldAndBalance() {
        signIn();
        EverydayProfitHomeActivity a = open(EverydayProfitHomeActivity.class, new Intent());
        TextView gain = a.findViewById(R.id.tv_activity_everyday_profit_daily_gain);
        waitFor(() -> gain.getText().toString().startsWith("万份收益"));
    }

    @Test
    public void goldHomeOpens() {
        signIn();
        GoldETFMainActivity a = open(GoldETFMainActivity.class, new Intent());
        TextView price = a.findViewById(R.id.txt_shanghai_today_gold_value);
        waitFor(() -> price.getText().length() > 0);
    }

    @Test
    public void combineListShowsPortfolios() {
        CombineInvestListActivity a = open(CombineInvestListActivity.class, new Intent());
        android.widget.ListView list = a.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() > 3);
    }

    private static void signIn() {
        PassportTestSupport.signIn("13800000000", "abc12345");
        User user = new User();
        user.setUserId("1001");
        user.setTradeacco("TA1001");
        user.setBankacco("6225880000001234");
        user.setBankserial("007");
        ApplicationInstaller.setUser(user);
        ApplicationInstaller.setHangSengLogin("1");
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }
}
