package com.cyroza.fund.android.activity.products;

import static com.galvevo.passport.PassportTestSupport.nextStarted;
import static com.galvevo.passport.PassportTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.cyroza.fund.android.R;
import com.cyroza.fund.android.activity.combineinvest.CombineCreateActivity;
import com.cyroza.fund.android.activity.common.FundBuyActivity;
import com.cyroza.fund.android.activity.common.FundBuyResultActivity;
import com.cyroza.fund.android.activity.common.FundRedemActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureAcceptanceResultActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureCashActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureHomeActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureFastCashActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureIncomeExpenseDetailActivity;
import com.cyroza.fund.android.activity.currenttreasure.CurrentTreasureRegularCashActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitBuyActivity;
import com.cyroza.fund.android.activity.market.RechargeActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitHomeActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitRedeemActivity;
import com.cyroza.fund.android.activity.everydayprofit.EverydayProfitTradeResult;
import com.cyroza.fund.android.activity.goldetf.GoldETFMainActivity;
import com.cyroza.fund.android.activity.goldetf.GoldTradeRecordActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestBuyActivity;
import com.cyroza.fund.android.activity.newcombineinvest.CombineInvestListActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestPlanDetailActivity;
import com.cyroza.fund.android.activity.newfixedinvestment.FixedInvestmentCreateActivity;
import com.cyroza.fund.android.application.ApplicationInstaller;
import com.cyroza.fund.android.bean.User;
import com.cyroza.fund.android.utils.DoubleClickUtils;
import com.cyroza.fund.android.view.NumKeyboardPop.PopEnterPassword;
import com.galvevo.passport.PassportTestSupport;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.ConscryptMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Map;

import stubserver.State;
import stubserver.StubServer;

/** The product screens (current treasure, everyday profit, gold, fixed investment, portfolios) against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@ConscryptMode(ConscryptMode.Mode.OFF)
public class ProductsJobsTest {

    @BeforeClass
    public static void server() {
        StubServer.start();
    }

    private static boolean signedIn;
    private com.google.gson.JsonObject savedExtra;
    private String savedBalance;

    /** The seeded user's holdings, orders, card balance and plans are shared with the other parts' tests: given back. */
    @After
    public void giveBackUser() {
        // Screens opened here stop listening for sign-in changes, as when the user leaves them.
        for (org.robolectric.android.controller.ActivityController<?> c : OPENED) {
            try {
                c.pause().stop().destroy();
            } catch (RuntimeException ignored) {
                // already finished
            }
        }
        OPENED.clear();
        State.User u = State.users.get("13800000000");
        u.extra = savedExtra;
        u.cards.get(0).addProperty("balance", savedBalance);
        State.<Map<String, Object>>bucket("fixInvestPlans").values().removeIf(p -> "XY".equals(String.valueOf(p.get("agreemengSerial")).replaceAll("\\d", "")));
    }

    /** Signs the seed user in once: each sign-in notifies every screen still listening for it. */
    @Before
    public void signIn() {
        State.User seeded = State.users.get("13800000000");
        savedExtra = seeded.extra.deepCopy();
        savedBalance = seeded.cards.get(0).get("balance").getAsString();
        if (signedIn) {
            return;
        }
        signedIn = true;
        PassportTestSupport.signIn("13800000000", "abc12345");
        User user = new User();
        user.setUserId("1001");
        user.setTradeacco("TA1001");
        user.setBankacco("6225880000001234");
        user.setBankserial("007");
        ApplicationInstaller.setUser(user);
        ApplicationInstaller.setHangSengLogin("1");
    }

    @Test
    public void currentTreasureCashOutRegularAndFastThenRecords() {
        hold("000001", 1000);
        CurrentTreasureRegularCashActivity regular = open(CurrentTreasureRegularCashActivity.class, new Intent());
        waitFor(() -> ((TextView) regular.findViewById(R.id.tv_common_available_balance)).getText().toString().contains("1000"));
        type(regular, R.id.ed_common_cash, "2000");
        type(regular, R.id.ed_common_transaction_password, "123456");
        confirm(regular.findViewById(R.id.bt_confirm_money), () -> "取现金额不能超过可用余额".equals(ShadowToast.getTextOfLatestToast()));
        type(regular, R.id.ed_common_cash, "100");
        Intent[] started = new Intent[1];
        confirm(regular.findViewById(R.id.bt_confirm_money), () -> (started[0] = shadowOf(regular).getNextStartedActivity()) != null);
        assertEquals(CurrentTreasureAcceptanceResultActivity.class.getName(), started[0].getComponent().getClassName());

        CurrentTreasureFastCashActivity fast = open(CurrentTreasureFastCashActivity.class, new Intent());
        waitFor(() -> ((TextView) fast.findViewById(R.id.tv_fast_available_balance)).getText().toString().contains("900"));
        type(fast, R.id.ed_fast_cash, "5");
        type(fast, R.id.ed_fast_transaction_password, "123456");
        confirm(fast.findViewById(R.id.bt_confirm_money), () -> "最低取现10元".equals(ShadowToast.getTextOfLatestToast()));
        type(fast, R.id.ed_fast_cash, "50");
        confirm(fast.findViewById(R.id.bt_confirm_money), () -> (started[0] = shadowOf(fast).getNextStartedActivity()) != null);
        assertEquals("50", started[0].getStringExtra("money"));

        CurrentTreasureIncomeExpenseDetailActivity records = open(CurrentTreasureIncomeExpenseDetailActivity.class,
                new Intent().putExtra("yesterdayDetail", "1"));
        waitFor(() -> {
            ListView list = records.findViewById(R.id.lv_detail_list);
            return list != null && list.getAdapter() != null && list.getAdapter().getCount() >= 2;
        });
    }

    @Test
    public void everydayProfitBuyThenRedeem() {
        hold("000001", 0);
        EverydayProfitBuyActivity buy = open(EverydayProfitBuyActivity.class, new Intent());
        waitFor(() -> ((TextView) buy.findViewById(R.id.tv_activity_everyday_profit_bug_fund_code_name)).getText().length() > 0);
        type(buy, R.id.et_activity_everyday_profit_buy_purchase_amount, "0.5");
        click(buy.findViewById(R.id.tv_everyday_profit_buy_next_step));
        toast("买入金额不能低于1元");
        type(buy, R.id.et_activity_everyday_profit_buy_purchase_amount, "500");
        click(buy.findViewById(R.id.tv_everyday_profit_buy_next_step));
        password("123456");
        Intent result = nextStarted(buy);
        assertEquals(EverydayProfitTradeResult.class.getName(), result.getComponent().getClassName());

        EverydayProfitHomeActivity before = open(EverydayProfitHomeActivity.class, new Intent());
        click(before.findViewById(R.id.tv_redem));
        Intent route = nextStarted(before);
        assertEquals(EverydayProfitRedeemActivity.class.getName(), route.getComponent().getClassName());
        EverydayProfitRedeemActivity redeem = open(EverydayProfitRedeemActivity.class, route);
        waitFor(() -> ((TextView) redeem.findViewById(R.id.tv_everyday_profit_redeem_balance_text)).getText().toString().contains("500"));
        type(redeem, R.id.et_activity_everyday_profit_redeem_balance, "200");
        click(redeem.findViewById(R.id.tv_activity_everyday_profit_ensure_to_redeem));
        password("123456");
        assertEquals(EverydayProfitTradeResult.class.getName(), nextStarted(redeem).getComponent().getClassName());
        assertEquals(300, held("000001"), 0.01);
        EverydayProfitHomeActivity home = open(EverydayProfitHomeActivity.class, new Intent());
        waitFor(() -> ((TextView) home.findViewById(R.id.tv_activity_everyday_profit_total_amount)).getText().toString().contains("300"));
    }

    @Test
    public void goldBuyAndRedeemFromTheHomeThenChartAndRecords() {
        hold("518880", 100);
        GoldETFMainActivity a = open(GoldETFMainActivity.class, new Intent());
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_hold_share)).getText().toString().contains("100"));
        waitFor(() -> ((TextView) a.findViewById(R.id.txt_shanghai_today_gold_value)).getText().length() > 0);
        com.github.mikephil.charting.charts.LineChart chart = a.findViewById(R.id.lc_chart);
        waitFor(() -> chart.getData() != null);

        click(a.findViewById(R.id.tv_buy));
        FundBuyActivity buy = open(FundBuyActivity.class, nextStarted(a));
        waitFor(() -> ((android.widget.CheckBox) buy.findViewById(R.id.cb_bank_pay_way)).isChecked());
        type(buy, R.id.edit_min_buy, "5");
        click(buy.findViewById(R.id.tv_sure_pay));
        toast("最低购买金额10.00元");
        type(buy, R.id.edit_min_buy, "200");
        click(buy.findViewById(R.id.tv_sure_pay));
        password("123456");
        assertEquals(FundBuyResultActivity.class.getName(), nextStarted(buy).getComponent().getClassName());

        click(a.findViewById(R.id.tv_redem));
        FundRedemActivity redeem = open(FundRedemActivity.class, nextStarted(a));
        EditText shares = redeem.findViewById(R.id.edit_redem_amount);
        waitFor(() -> shares.getHint() != null && shares.getHint().length() > 0);
        shares.setText("30");
        click(redeem.findViewById(R.id.tv_sure_redem));
        password("123456");
        assertEquals(FundBuyResultActivity.class.getName(), nextStarted(redeem).getComponent().getClassName());

        GoldTradeRecordActivity records = open(GoldTradeRecordActivity.class, new Intent());
        ListView list = records.findViewById(R.id.listView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() >= 2);
    }

    @Test
    public void portfolioDetailShowsItsTabsAndOpensTheBuy() {
        Intent intent = new Intent().putExtra("combinefundCode", "ZH002").putExtra("combinefundName", "进取成长组合");
        CombineCreateActivity a = open(CombineCreateActivity.class, intent);
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_start_sum)).getText().length() > 0);
        waitFor(() -> {
            android.support.v7.widget.RecyclerView members = a.findViewById(R.id.rv_combine_detail);
            return members != null && members.getAdapter() != null && members.getAdapter().getItemCount() == 3;
        });
        click(a.findViewById(R.id.ll_btn_buy));
        Intent buy = nextStarted(a);
        assertEquals("ZH002", buy.getStringExtra("groupId"));
    }

    @Test
    public void currentTreasureTopUpIsAccepted() {
        hold("000001", 0);
        RechargeActivity a = open(RechargeActivity.class, new Intent().putExtra("fundCode", "000001"));
        type(a, R.id.ed_money01, "5");
        type(a, R.id.ed_paypassword, "123456");
        confirm(a.findViewById(R.id.bt_confirm), () -> "充值金额不能少于10元".equals(ShadowToast.getTextOfLatestToast()));
        type(a, R.id.ed_money01, "300");
        confirm(a.findViewById(R.id.bt_confirm), () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        ShadowDialog.getLatestDialog().findViewById(R.id.bt_ok).performClick();
        Intent done = nextStarted(a);
        assertEquals(CurrentTreasureAcceptanceResultActivity.class.getName(), done.getComponent().getClassName());
        assertEquals(300, held("000001"), 0.01);
    }

    @Test
    public void currentTreasureHomeShowsTotalsAndOpensRecharge() {
        hold("000001", 1000);
        CurrentTreasureHomeActivity a = open(CurrentTreasureHomeActivity.class, new Intent());
        waitFor(() -> ((TextView) a.findViewById(R.id.tv_allday_win)).getText().toString().contains("1000"));
        click(a.findViewById(R.id.tv_cash));
        assertEquals(CurrentTreasureCashActivity.class.getName(), nextStarted(a).getComponent().getClassName());
    }

    @Test
    public void fixedInvestmentCreateChangePauseStop() {
        FixedInvestmentCreateActivity create = open(FixedInvestmentCreateActivity.class, new Intent().putExtra("fundId", "110022"));
        waitFor(() -> "均衡优选混合".equals(((TextView) create.findViewById(R.id.top_bar_title)).getText().toString())
                && String.valueOf(((EditText) create.findViewById(R.id.tv_min_money)).getHint()).startsWith("最低定投金额"));
        ((android.widget.CheckBox) create.findViewById(R.id.checkbox_selected)).setChecked(true);
        type(create, R.id.tv_min_money, "5");
        click(create.findViewById(R.id.tv_ok));
        waitFor(() -> String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("最低定投金额"));
        type(create, R.id.tv_min_money, "300");
        click(create.findViewById(R.id.tv_ok));
        password("123456");
        Intent detail = nextStarted(create);
        assertEquals(FixedInvestPlanDetailActivity.class.getName(), detail.getComponent().getClassName());
        Map<String, Map<String, Object>> plans = State.bucket("fixInvestPlans");
        Map<String, Object> plan = plans.values().stream().filter(p -> "110022".equals(p.get("fundcode"))
                && String.valueOf(p.get("agreemengSerial")).startsWith("XY")).findFirst().get();
        assertEquals("300.00", plan.get("dtjz"));

        FixedInvestPlanDetailActivity screen = open(FixedInvestPlanDetailActivity.class, detail);
        waitFor(() -> screen.findViewById(R.id.btn_stop_reagain).getVisibility() == View.VISIBLE);
        waitFor(() -> ((TextView) screen.findViewById(R.id.tv_dingtoujizhun)).getText().toString().contains("300"));
        click(screen.findViewById(R.id.btn_modify));
        FixedInvestmentCreateActivity change = open(FixedInvestmentCreateActivity.class, nextStarted(screen));
        waitFor(() -> "均衡优选混合".equals(((TextView) change.findViewById(R.id.top_bar_title)).getText().toString())
                && String.valueOf(((EditText) change.findViewById(R.id.tv_min_money)).getHint()).startsWith("最低定投金额"));
        type(change, R.id.tv_min_money, "500");
        ((android.widget.CheckBox) change.findViewById(R.id.checkbox_selected)).setChecked(true);
        click(change.findViewById(R.id.tv_ok));
        password("123456");
        waitFor(() -> "500.00".equals(plan.get("dtjz")));
        click(screen.findViewById(R.id.btn_stop_reagain));
        password("123456");
        waitFor(() -> "P".equals(plan.get("state")));
        click(screen.findViewById(R.id.btn_stop));
        password("123456");
        waitFor(() -> "H".equals(plan.get("state")));
    }

    @Test
    public void combinePortfolioListThenBuy() {
        CombineInvestListActivity list = open(CombineInvestListActivity.class, new Intent());
        ListView rows = list.findViewById(R.id.listView);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getCount() >= 3);

        CombineInvestBuyActivity buy = open(CombineInvestBuyActivity.class, new Intent().putExtra("startingAmount", 1000d)
                .putExtra("ascendAmount", 100d).putExtra("groupId", "ZH001"));
        ListView members = buy.findViewById(R.id.listview);
        waitFor(() -> members.getAdapter() != null && members.getAdapter().getCount() > 0);
        type(buy, R.id.text_info, "500");
        click(buy.findViewById(R.id.btn_buy));
        toast("最低买入1000元");
        type(buy, R.id.text_info, "2000");
        if (buy.findViewById(R.id.ll_combine_bottom_notice4).getVisibility() == View.VISIBLE) {
            ((android.widget.CheckBox) buy.findViewById(R.id.cb_combine_bottom_notice4)).setChecked(true);
        }
        click(buy.findViewById(R.id.btn_buy));
        password("123456");
        nextStarted(buy);
        assertTrue(held("110044") > 0);
    }

    // ---- helpers

    private static void hold(String code, double shares) {
        State.User u = State.users.get("13800000000");
        if (!u.extra.has("shares")) {
            u.extra.add("shares", new com.google.gson.JsonObject());
        }
        u.extra.getAsJsonObject("shares").addProperty(code, shares);
    }

    private static double held(String code) {
        com.google.gson.JsonObject held = State.users.get("13800000000").extra.getAsJsonObject("shares");
        return held != null && held.has(code) ? held.get(code).getAsDouble() : 0;
    }

    private static final java.util.List<org.robolectric.android.controller.ActivityController<?>> OPENED = new java.util.ArrayList<>();

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        org.robolectric.android.controller.ActivityController<T> c = Robolectric.buildActivity(type, intent);
        OPENED.add(c);
        return c.setup().get();
    }

    private static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    /**
     * Taps a current-treasure confirm button until the screen answers: it asks the app's
     * double-click guard twice per tap, which refuses the tap when the clock ticks in between.
     */
    private static void confirm(View v, java.util.concurrent.Callable<Boolean> answered) {
        for (int i = 0; i < 3; i++) {
            click(v);
            long end = System.currentTimeMillis() + 3000;
            try {
                while (System.currentTimeMillis() < end) {
                    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50));
                    if (answered.call()) {
                        return;
                    }
                }
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("no answer");
    }

    /** Clicks past the app's 1.5-second double-click guard. */
    private static void click(View v) {
        try {
            Field f = DoubleClickUtils.class.getDeclaredField("lastClickTime");
            f.setAccessible(true);
            f.setLong(null, 0);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        v.performClick();
    }

    private static void toast(String text) {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Confirms each dialog that comes up (compliance, risk), then types the trade password. */
    private static void password(String password) {
        Dialog[] confirmed = new Dialog[1];
        waitFor(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            if (d != null && d != confirmed[0] && d.isShowing() && !(d instanceof PopEnterPassword) && d.findViewById(R.id.bt_ok) != null) {
                confirmed[0] = d;
                d.findViewById(R.id.bt_ok).performClick();
            }
            return d instanceof PopEnterPassword && d.isShowing();
        });
        View keys = ((PopEnterPassword) ShadowDialog.getLatestDialog()).getPwdView();
        for (char c : password.toCharArray()) {
            press(keys, String.valueOf(c));
        }
    }

    private static void press(View root, String key) {
        if (root instanceof Button && key.equals(((Button) root).getText().toString())) {
            root.performClick();
        } else if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                press(((ViewGroup) root).getChildAt(i), key);
            }
        }
    }
}
