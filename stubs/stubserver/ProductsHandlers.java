/*
 * Stand-in server handlers of the product screens: current treasure (HS gateway S005, SM001,
 * SM002, S049; holdings S001, top-up T003 and cash-out T006 are MeHandlers'/TradeHandlers'),
 * everyday profit (money-fund base info, the user's balance and pending orders, share list, trade
 * and income records; purchase and sale are TradeHandlers'), gold ETF (prices, trends, holdings,
 * trade records, work dates), the old fixed-investment gateway calls (I005-I007, S008, S009), the
 * new fixed-investment plans (add, change, status, detail, records; kept in the State bucket
 * "fixInvestPlans" that IntelligentHandlers lists) and combined portfolios (list, main info, yield
 * trend, benchmark, members, asset allocation, fare, buy). Before each request, every running plan (these and the
 * smart ones) books its debits whose dates the clock has reached, each a purchase (debitPlans).
 * Everything is computed from the seed funds and the user's shares, card balance and orders.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static stubserver.Reply.api;
import static stubserver.Reply.apiFail;
import static stubserver.Reply.gw;
import static stubserver.Reply.gwFail;
import static stubserver.Reply.gwResults;
import static stubserver.Reply.map;

public final class ProductsHandlers {

    static final String MTY = "000001";
    static final String GOLD = "518880";
    private static final String NO_LOGIN = "ETS-2B300";
    /** Combined portfolios: code, name, style, feature, member fund codes with their proportions. */
    private static final String[][] GROUPS = {
            {"ZH001", "稳健配置组合", "稳健", "股债均衡，回撤可控", "110044:40,110022:30,110011:30"},
            {"ZH002", "进取成长组合", "进取", "聚焦成长，长期持有", "110011:50,110033:30,110055:20"},
            {"ZH003", "低波理财组合", "保守", "债券为主，波动较低", "110044:60,110066:40"}};

    private ProductsHandlers() {
    }

    public static void register() {
        // everyday profit
        StubServer.path("/m/v1/fund/moneyFundBaseInfo", ProductsHandlers::mtyBaseInfo);
        StubServer.path("/m/v1/mty/userMTYInfo", ProductsHandlers::mtyUserInfo);
        StubServer.path("/m/v1/trade/sharelist", ProductsHandlers::shareList);
        StubServer.path("/m/v1/trade/tradeRecord", ProductsHandlers::mtyTrades);
        StubServer.path("/m/v1/trade/profitdetail", ProductsHandlers::mtyProfit);
        // gold
        StubServer.path("/m/v1/goldETF/findGoldValueListApi", ProductsHandlers::goldValues);
        StubServer.path("/m/v1/goldETF/findGoldTrendApi", r -> goldTrend(r, 100));
        StubServer.path("/m/v1/goldETF/findGoldETFTrendApi", r -> goldTrend(r, 1));
        StubServer.path("/m/v1/goldETF/findShareMoneyProfitApi", ProductsHandlers::goldAccount);
        StubServer.path("/m/v1/goldETF/findGoldTradeListApi", ProductsHandlers::goldTrades);
        StubServer.path("/m/v1/goldETF/findGoldWorkdateInfoApi", r -> map("code", Reply.API_OK, "message", "成功",
                "data", workdates()));
        // gold income list: the wande gateway request that carries no function code
        StubServer.gateway("", ProductsHandlers::goldIncome);
        // current treasure
        StubServer.gateway("S005", ProductsHandlers::dailyIncome);
        StubServer.gateway("S049", ProductsHandlers::carryOver);
        StubServer.gateway("SM001", ProductsHandlers::ctRecords);
        StubServer.gateway("SM002", ProductsHandlers::ctCancellable);
        // fixed investment, old gateway
        StubServer.gateway("I005", ProductsHandlers::gwPlans);
        StubServer.gateway("I006", ProductsHandlers::gwPlanAdd);
        StubServer.gateway("I007", ProductsHandlers::gwPlanChange);
        StubServer.gateway("S008", r -> gwResults("workdate", day(0)));
        StubServer.gateway("S009", r -> gwResults("nextworkdate", day(1)));
        // fixed investment, new REST
        StubServer.path("/m/v1/fixInvest/getFixInvestStartAmount", r -> api(map("minValue", "10", "maxValue", "1000000")));
        StubServer.path("/m/v1/fixInvest/addFixInvest", ProductsHandlers::planAdd);
        StubServer.path("/m/v1/fixInvest/updateFixInvest", ProductsHandlers::planUpdate);
        StubServer.path("/m/v1/fixInvest/getFixInvestDetail", ProductsHandlers::planDetail);
        StubServer.path("/m/v1/fixInvest/getFixInvestTradeRecord", ProductsHandlers::planTrades);
        StubServer.path("/m/v1/fixInvest/changeFixInvestStatus", ProductsHandlers::planStatus);
        // combined portfolios
        StubServer.path("/m/v1/groupInvestment/list", ProductsHandlers::groupList);
        StubServer.path("/m/v1/groupInvestment/showInFrontPage", ProductsHandlers::groupList);
        StubServer.path("/m/v1/details/getmajorinfo", ProductsHandlers::groupMain);
        StubServer.path("/m/v1/details/getYieldTrend", ProductsHandlers::groupTrend);
        StubServer.path("/m/v1/groupInvestment/benchmarkExplain", r -> api(map("benchmarkList", list(
                map("benchmarkName", "沪深300指数", "percent", "60"), map("benchmarkName", "中债总指数", "percent", "40")))));
        StubServer.path("/m/v1/details/getGroupDetails", ProductsHandlers::groupMembers);
        StubServer.path("/m/v1/groupInvestment/assetallocation", ProductsHandlers::groupAssets);
        StubServer.path("/m/v1/groupBuy/getGroupFare", ProductsHandlers::groupFare);
        StubServer.path("/m/v1/groupBuy/getGroupBuy", ProductsHandlers::groupBuy);
        StubServer.gateway("N018", ProductsHandlers::optimum);
        StubServer.path("/m/v1/details/getGroupRiskMatch", ProductsHandlers::groupRisk);
        StubServer.path("/m/v1/details/saveGroupRequestTraceInfoToHundsun", r -> api(null));
    }

    // ---- helpers

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        for (Object o : items) {
            l.add(o);
        }
        return l;
    }

    private static String s(JsonObject o, String k) {
        return o != null && o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static double num(String v) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return 0;
        }
    }

    private static String money2(double v) {
        return String.format(Locale.US, "%.2f", v);
    }

    /** The date `after` days after today (negative: before), yyyyMMdd. */
    private static String day(int after) {
        Calendar c = State.now();
        c.add(Calendar.DAY_OF_MONTH, after);
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    private static JsonObject extra(State.User u, String name) {
        if (!u.extra.has(name)) {
            u.extra.add(name, new JsonObject());
        }
        return u.extra.getAsJsonObject(name);
    }

    private static double shares(State.User u, String code) {
        JsonObject held = extra(u, "shares");
        return held.has(code) ? held.get(code).getAsDouble() : 0;
    }

    private static JsonObject fund(String code) {
        return State.find("funds", "fundCode", code);
    }

    private static double nav(String code) {
        JsonObject f = fund(code);
        if (f == null || "4".equals(s(f, "fundType")) || "7".equals(s(f, "fundType"))) {
            return 1;
        }
        return num(s(f.getAsJsonArray("history").get(0).getAsJsonObject(), "nav"));
    }

    private static JsonObject card(State.User u) {
        return u.cards.isEmpty() ? new JsonObject() : u.cards.get(0);
    }

    /** The user's orders of these funds, newest first. */
    private static List<JsonObject> orders(State.User u, String... codes) {
        List<JsonObject> l = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : extra(u, "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            for (String c : codes) {
                if (c.equals(s(o, "fundcode"))) {
                    l.add(0, o);
                }
            }
        }
        return l;
    }

    private static boolean redeem(JsonObject o) {
        return "024".equals(s(o, "businflag")) || "098".equals(s(o, "businflag"));
    }

    /** A quick cash-out (sale way 3, kept under flag 098): paid out at once, so it can't be cancelled. */
    static boolean quick(JsonObject o) {
        return "098".equals(s(o, "businflag"));
    }

    /** An order's trade date (State.tradeDate): the day it is taken, after 15:00 the next work day. */
    private static String orderDate(JsonObject o) {
        return State.tradeDate(o);
    }

    /** Awaiting confirmation: an order not cancelled is confirmed on the work day after its trade date, a quick cash-out at once. */
    static boolean unconfirmed(JsonObject o) {
        return !quick(o) && !MeHandlers.cancelled(o) && workDay(orderDate(o), 1).compareTo(day(0)) > 0;
    }

    /** The shares of a fund the user may sell: those held less the shares of purchases and of conversions into it still unconfirmed. */
    static double sellable(State.User u, String code) {
        double held = shares(u, code);
        for (JsonObject o : orders(u, code)) {
            if (!MeHandlers.sold(o) && unconfirmed(o)) {
                held -= num(s(o, "shares"));
            }
        }
        for (Map.Entry<String, JsonElement> e : extra(u, "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (code.equals(s(o, "targetfundcode")) && unconfirmed(o)) {
                held -= num(s(o, "targetshares"));
            }
        }
        return Math.max(0, held);
    }

    /** The n-th work day (Monday to Friday) after the work day of `from` (itself if a weekday), yyyyMMdd. */
    static String workDay(String from, int n) {
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        try {
            c.setTime(fmt.parse(from));
        } catch (java.text.ParseException e) {
            return from;
        }
        for (int i = 0; i <= n; i++) {
            while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
                c.add(Calendar.DAY_OF_MONTH, 1);
            }
            c.add(Calendar.DAY_OF_MONTH, i < n ? 1 : 0);
        }
        return fmt.format(c.getTime());
    }

    /**
     * The shares of a fund that earned on a day (yyyyMMdd): today's, less the purchases whose income starts after
     * it (the third work day from the application, as the buy screens say), plus what was sold after it.
     */
    private static double heldOn(State.User u, String code, String day) {
        double held = shares(u, code);
        for (JsonObject o : orders(u, code)) {
            if (MeHandlers.cancelled(o)) {
                continue;
            }
            boolean out = redeem(o) || "036".equals(s(o, "businflag"));
            if (out && orderDate(o).compareTo(day) > 0) {
                held += num(s(o, "shares"));
            } else if (!out && workDay(orderDate(o), 2).compareTo(day) > 0) {
                held -= num(s(o, "shares"));
            }
        }
        return Math.max(0, held);
    }

    private static Map<String, Object> page(List<?> rows, int page, int size) {
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        return map("currentPage", page, "totalPage", (rows.size() + size - 1) / Math.max(size, 1),
                "results", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    private static int pageNo(Req r, String key) {
        return Math.max(1, (int) num(r.p(key).isEmpty() ? r.fund(key) : r.p(key)));
    }

    private static Map<String, Object> workdates() {
        String d = State.tradeDate();
        return map("serverTime", String.valueOf(State.clock.millis()), "isWorkdate", "1", "workdate", workDay(d, 0),
                "nextWorkdate", workDay(d, 1), "nextWorkdateText", workDay(d, 1), "thirdWorkdate", workDay(d, 2),
                "thirdWorkdateText", workDay(d, 2),
                "showFlag", "0", "isQDFund", "0");
    }

    // ---- everyday profit

    private static Object mtyBaseInfo(Req r) {
        JsonObject f = fund(MTY);
        JsonObject h = f.getAsJsonArray("history").get(0).getAsJsonObject();
        return api(map("fundcode", MTY, "fundname", s(f, "fundName"), "sharetype", "A", "minValue", s(f, "minBuy"),
                "maxValue", "50000", "unityield", num(s(h, "tenThousandIncome")) / 10, "yearlyroe", num(s(h, "sevenDayYield"))));
    }

    private static Object mtyUserInfo(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        double held = shares(u, MTY);
        JsonObject h = incomeDays(fund(MTY)).get(0);
        int buys = 0;
        int sales = 0;
        double buySum = 0;
        double saleSum = 0;
        for (JsonObject o : orders(u, MTY)) {
            if (!unconfirmed(o)) {
                continue;
            }
            if (redeem(o)) {
                sales++;
                saleSum += num(s(o, "applysum"));
            } else {
                buys++;
                buySum += num(s(o, "applysum"));
            }
        }
        double earned = heldOn(u, MTY, s(h, "date").replace("-", "")) * num(s(h, "tenThousandIncome")) / 10000;
        return api(map("yesterdayincome", money2(earned), "curbalance", money2(held),
                "toBeBuy", buys, "sumToBeBuy", money2(buySum), "toBeRedem", sales, "sumToBeRedem", money2(saleSum),
                "yesterdaydate", day(-1), "existFlag", (buys > 0 ? 1 : 0) + (sales > 0 ? 2 : 0)));
    }

    private static Object shareList(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        double total = 0;
        for (Map.Entry<String, JsonElement> e : extra(u, "shares").entrySet()) {
            JsonObject f = fund(e.getKey());
            double held = e.getValue().getAsDouble();
            if (f == null || held < 0.005 || nav(e.getKey()) != 1) {
                continue;
            }
            total += held;
            double free = sellable(u, e.getKey());
            JsonObject c = card(u);
            rows.add(map("fundcode", e.getKey(), "fundname", s(f, "fundName"), "sharetype", "A", "tradeacco", u.tradeacco,
                    "usableremainshare", free, "currentremainshare", held, "redeemableshare", free, "marketvalue", held,
                    "bankname", s(c, "bankName"), "bankacco", s(c, "bankacco"), "bankserial", s(c, "bankserial"),
                    "bankSerial", s(c, "bankserial"), "capitalmode", "01"));
        }
        return api(map("totalcapital", money2(total), "unconfirmcapital", "0.00", "canCommonTrade", "1", "latestDate", day(-1),
                "returnList", rows));
    }

    private static Object mtyTrades(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : orders(u, MTY)) {
            boolean pending = unconfirmed(o);
            if ("9".equals(r.p("confirmflag")) && !pending) {
                continue;
            }
            // a purchase carries its amount, a redemption its shares: the records add the two
            rows.add(map("fundcode", MTY, "applysum", redeem(o) ? 0 : num(s(o, "applysum")), "applyshare", redeem(o) ? num(s(o, "shares")) : 0,
                    "callingcode", quick(o) ? "098" : redeem(o) ? "024" : "022", "busintype", "55", "applydate", orderDate(o),
                    "oriapplydate", s(o, "applydate"), "accepttime", State.applyTime(o), "confirmflag", MeHandlers.cancelled(o) ? "4" : pending ? "9" : quick(o) ? "3" : "1",
                    "applyserial", s(o, "applyserial")));
        }
        int page = pageNo(r, "pageno");
        return api(map("returnlist", page(rows, page, 30).get("results")));
    }

    private static Object mtyProfit(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject h : incomeDays(fund(MTY))) {
            double held = heldOn(u, MTY, s(h, "date").replace("-", ""));
            if (held >= 0.005) {
                rows.add(map("meloncutting", s(h, "date").replace("-", ""),
                        "bonustotalsum", money2(held * num(s(h, "tenThousandIncome")) / 10000)));
            }
            if (rows.size() == 7) {
                break;
            }
        }
        return api(map("returnlist", page(rows, pageNo(r, "pageno"), 30).get("results")));
    }

    // ---- gold

    /** The gold fund's net values times `per`: 1 gives its own net-value trend, 100 the gold price, yuan per gram. */
    private static List<Object> goldPrices(int count, int per) {
        List<Object> rows = new ArrayList<>();
        JsonObject f = fund(GOLD);
        int n = Math.min(count, f.getAsJsonArray("history").size());
        for (int i = 0; i < n; i++) {
            JsonObject h = f.getAsJsonArray("history").get(i).getAsJsonObject();
            rows.add(map("GOLDVALUE", per == 1 ? s(h, "nav") : money2(num(s(h, "nav")) * per), "GOLDDATE", s(h, "date").replace("-", "")));
        }
        return rows;
    }

    private static Object goldValues(Req r) {
        int size = Math.max(1, (int) num(r.p("pageSize")));
        return api(page(goldPrices(1000, 100), pageNo(r, "currentPage"), size));
    }

    private static Object goldTrend(Req r, int per) {
        int[] days = {22, 66, 130, 250};
        int flag = Math.min(3, Math.max(0, (int) num(r.p("dateFlag"))));
        List<Object> rows = goldPrices(days[flag], per);
        return api(map("results", rows));
    }

    private static Object goldAccount(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return map("code", "1001", "message", "请先登录", "data", null);
        }
        double held = shares(u, GOLD);
        int buys = 0;
        int sales = 0;
        double buySum = 0;
        double saleSum = 0;
        for (JsonObject o : orders(u, GOLD)) {
            if (unconfirmed(o)) {
                if (redeem(o)) {
                    sales++;
                    saleSum += num(s(o, "shares"));
                } else {
                    buys++;
                    buySum += num(s(o, "applysum"));
                }
            }
        }
        // yesterday's income: the income list's row of the last priced day, if the user held gold then
        List<Map<String, Object>> days = incomes(u, GOLD);
        String last = s(fund(GOLD).getAsJsonArray("history").get(0).getAsJsonObject(), "date").replace("-", "");
        Object yes = days.isEmpty() || !last.equals(days.get(0).get("date")) ? "0.00" : days.get(0).get("income");
        return map("code", Reply.API_OK, "message", "成功", "data", map("holdShare", money2(held),
                "totalAmount", money2(held * nav(GOLD)), "yesIncome", yes, "toBeBuy", String.valueOf(buys),
                "sumToBeBuy", money2(buySum), "toBeRedem", String.valueOf(sales), "sumToBeRedem", money2(saleSum)));
    }

    private static Object goldTrades(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject o : orders(u, GOLD)) {
            boolean pending = unconfirmed(o);
            if ("9".equals(r.p("confirmflag")) && !pending) {
                continue;
            }
            rows.add(map("buyType", redeem(o) ? "1" : "0", "timestamp", s(o, "applydate") + State.applyTime(o),
                    "buySum", redeem(o) ? s(o, "shares") : s(o, "applysum"), "buyState", MeHandlers.cancelled(o) ? "3" : pending ? "1" : "0"));
        }
        int size = Math.max(1, (int) num(r.p("pageSize")));
        return api(page(rows, pageNo(r, "currentPage"), size));
    }

    private static Object goldIncome(Req r) {
        return map("code", Reply.API_OK, "message", "成功", "data",
                page(incomes(State.user(r), GOLD), pageNo(r, "currentPage"), Math.max(1, (int) num(r.p("pageSize")))));
    }

    /**
     * The user's income from a fund by day, newest first, on the days held: a money fund's at its 万份收益 (incomeDays),
     * another's (gold among them) the day's holding times the net value's change that day.
     */
    private static List<Map<String, Object>> incomes(State.User u, String code) {
        List<Map<String, Object>> rows = new ArrayList<>();
        if (nav(code) == 1) {
            for (JsonObject d : incomeDays(fund(code))) {
                String date = s(d, "date").replace("-", "");
                double held = heldOn(u, code, date);
                if (held >= 0.005) {
                    rows.add(map("date", date, "income", money2(held * num(s(d, "tenThousandIncome")) / 10000)));
                }
            }
            return rows;
        }
        com.google.gson.JsonArray h = fund(code).getAsJsonArray("history");
        for (int i = 0; u != null && i + 1 < h.size(); i++) {
            double change = num(s(h.get(i).getAsJsonObject(), "nav")) - num(s(h.get(i + 1).getAsJsonObject(), "nav"));
            String date = s(h.get(i).getAsJsonObject(), "date").replace("-", "");
            double held = heldOn(u, code, date);
            if (held >= 0.005) {
                rows.add(map("date", date, "income", money2(held * change)));
            }
        }
        return rows;
    }

    /**
     * The user's income over every fund held, {its newest day's, all its days to date}, each day as incomes gives it; the
     * newest is a money fund's yesterday (as 美天盈's home reads it), another's last priced day (as the gold home's yesIncome).
     */
    static double[] profits(State.User u) {
        double[] sum = new double[2];
        for (String code : extra(u, "shares").keySet()) {
            JsonObject f = fund(code);
            if (f == null) {
                continue;
            }
            JsonObject last = nav(code) == 1 ? incomeDays(f).get(0) : f.getAsJsonArray("history").get(0).getAsJsonObject();
            String newest = s(last, "date").replace("-", "");
            for (Map<String, Object> row : incomes(u, code)) {
                sum[0] += newest.equals(row.get("date")) ? num((String) row.get("income")) : 0;
                sum[1] += num((String) row.get("income"));
            }
        }
        return sum;
    }

    // ---- current treasure

    /** A money fund's days of income, newest first: each day after its newest figure up to yesterday, weekends too, paid at that figure, then its seeded days. */
    private static List<JsonObject> incomeDays(JsonObject f) {
        List<JsonObject> days = new ArrayList<>();
        JsonObject last = f.getAsJsonArray("history").get(0).getAsJsonObject();
        for (int i = 1; day(-i).compareTo(s(last, "date").replace("-", "")) > 0; i++) {
            JsonObject h = last.deepCopy();
            h.addProperty("date", day(-i));
            days.add(h);
        }
        for (JsonElement e : f.getAsJsonArray("history")) {
            days.add(e.getAsJsonObject());
        }
        return days;
    }

    private static Object dailyIncome(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (String code : extra(u, "shares").keySet()) {
            JsonObject f = fund(code);
            if (f == null || nav(code) != 1) {
                continue;
            }
            for (JsonObject h : incomeDays(f)) {
                String date = s(h, "date").replace("-", "");
                double held = heldOn(u, code, date);
                if (held >= 0.005) {
                    rows.add(map("fundcode", code, "fundname", s(f, "fundName"), "meloncutting", date,
                            "bonustotalsum", money2(held * num(s(h, "tenThousandIncome")) / 10000), "enrolldate", date));
                }
            }
        }
        rows.sort((a, b) -> String.valueOf(b.get("meloncutting")).compareTo(String.valueOf(a.get("meloncutting"))));
        int size = Math.max(1, (int) num(r.fund("applyrecordno")));
        Object results = page(rows, pageNo(r, "pageno"), size).get("results");
        return gw("totalrecords", String.valueOf(rows.size()), "returnlist", results);
    }

    private static Object carryOver(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (JsonObject h : incomeDays(fund(MTY))) {
            double held = heldOn(u, MTY, s(h, "date").replace("-", ""));
            if (held >= 0.005) {
                rows.add(map("profitdate", s(h, "date").replace("-", ""), "income", money2(held * num(s(h, "tenThousandIncome")) / 10000)));
            }
        }
        return gwResults("returnlist", page(rows, pageNo(r, "pageno"), 20).get("results"));
    }

    /** Money-fund orders: callingcode 022 recharge, 024 regular cash-out, 098 fast cash-out (saleway 3). */
    private static Object ctRecords(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        JsonObject c = card(u);
        for (Map.Entry<String, JsonElement> e : extra(u, "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (fund(s(o, "fundcode")) == null || nav(s(o, "fundcode")) != 1) {
                continue;
            }
            String calling = quick(o) ? "098" : redeem(o) ? "024" : "022";
            // the records tell a regular cash-out (024) by its empty business type
            String busin = "098".equals(calling) ? "98" : "024".equals(calling) ? "" : "01";
            if (!r.fund("callingcode").isEmpty() && !r.fund("callingcode").equals(calling)) {
                continue;
            }
            if ("98".equals(r.fund("busintype")) && !"98".equals(busin)) {
                continue;
            }
            String traded = orderDate(o);
            boolean confirmed = !MeHandlers.cancelled(o) && !unconfirmed(o);
            rows.add(0, map("applysum", redeem(o) ? "0" : s(o, "applysum"), "applyshare", redeem(o) ? s(o, "shares") : "0", "confirmstat",
                    MeHandlers.cancelled(o) ? "已撤单" : confirmed ? "确认成功" : "未确认", "confirmflag", confirmed ? "1" : "0", "callingcode", calling, "busintype", busin, "applydate", traded, "oriapplydate", s(o, "applydate"),
                    "applytime", State.applyTime(o), "accepttime", State.applyTime(o), "bankacco", s(c, "bankacco"), "bankname", s(c, "bankName"),
                    "fundname", s(fund(s(o, "fundcode")), "fundName"), "fundcode", s(o, "fundcode"),
                    "occurbankno", s(c, "bankserial"), "applyserial", s(o, "applyserial"), "tradeacco", u.tradeacco));
        }
        int size = Math.max(1, (int) num(r.fund("applyrecordno")));
        return gw("returnlist", page(rows, pageNo(r, "pageno"), size).get("results"));
    }

    private static Object ctCancellable(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        JsonObject c = card(u);
        for (Map.Entry<String, JsonElement> e : extra(u, "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (nav(s(o, "fundcode")) != 1 || !MeHandlers.cancellable(o) || quick(o)) {
                continue;
            }
            rows.add(map("fundname", s(fund(s(o, "fundcode")), "fundName"), "fundcode", s(o, "fundcode"),
                    "businflag", redeem(o) ? "024" : "022", "businflagStr", redeem(o) ? "取现" : "充值",
                    "oriapplydate", s(o, "applydate"), "applyshare", redeem(o) ? s(o, "shares") : "0", "applyamount", redeem(o) ? "0" : s(o, "applysum"),
                    "combcode", "", "bankacco", s(c, "bankacco"), "applyserial", s(o, "applyserial"), "tradeacco", u.tradeacco));
        }
        return gw("items", rows);
    }

    // ---- fixed investment, old gateway (plans shared with the new screens)

    private static Map<String, Map<String, Object>> plans() {
        return State.bucket("fixInvestPlans");
    }

    private static Object gwPlans(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        for (Map<String, Object> p : plans().values()) {
            if (!u.userId.equals(p.get("userId")) || (!r.fund("xyh").isEmpty() && !r.fund("xyh").equals(p.get("agreemengSerial")))) {
                continue;
            }
            double[] t = planTotals(p, String.valueOf(p.get("agreemengSerial")));
            rows.add(map("xyh", p.get("agreemengSerial"), "fundcode", p.get("fundcode"), "fundname", p.get("fundname"),
                    "applysum", p.get("dtjz"), "state", p.get("state"), "cycleunit", p.get("cycleunit"),
                    "jyzq", "1", "jyrq", p.get("jyrq"), "nextdate", nextDate(p),
                    "bankacco", p.get("bankacco"), "bankserial", s(card(u), "bankserial"),
                    "totalcfmmoney", money2(t[1]), "totalsucctime", String.valueOf((int) t[0])));
        }
        return gwResults("returnlist", rows);
    }

    /** The plan's next debit date, counted from the stand-in's clock; none ("") once it is stopped. */
    static Object nextDate(Map<String, Object> p) {
        return "H".equals(p.get("state")) ? "" : new SimpleDateFormat("yyyyMMdd", Locale.US).format(IntelligentHandlers.nextTradeDate(
                State.now(), String.valueOf(p.get("cycleunit")), (int) num(String.valueOf(p.get("dtzq")))).getTime());
    }

    private static String checkPassword(State.User u, String sent) {
        return u.tradePassword.equals(UserHandlers.plain(sent)) ? null : "交易密码错误";
    }

    private static Map<String, Object> newPlan(State.User u, String code, String amount, String cycle, String dayOfCycle) {
        JsonObject f = fund(code);
        Map<String, Object> p = new java.util.LinkedHashMap<>();
        String id = State.newId("XY");
        p.put("userId", u.userId);
        p.put("agreemengSerial", id);
        p.put("fundcode", code);
        p.put("fundname", s(f, "fundName"));
        p.put("bankacco", s(card(u), "bankacco"));
        p.put("applyDate", day(0));
        p.put("debited", State.clock.millis());
        setPlan(p, amount, cycle, dayOfCycle, "A");
        plans().put(id, p);
        return p;
    }

    /** The day is kept as the lists read it (weekday 2-6, day of the month), without the zero the app pads it with. */
    private static void setPlan(Map<String, Object> p, String amount, String cycle, String dayOfCycle, String state) {
        String d = dayOfCycle.replaceFirst("^0+(?=.)", "");
        p.put("dtjz", money2(num(amount)));
        p.put("cycleunit", cycle);
        p.put("jyrq", d);
        p.put("dtzq", d);
        p.put("state", state);
    }

    private static Object gwPlanAdd(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        String bad = checkPassword(u, r.fund("tradepassword"));
        if (bad != null) {
            return gwFail("ETS-2001", bad);
        }
        if (fund(r.fund("fundcode")) == null || num(r.fund("applysum")) < 10) {
            return gwFail("ETS-4001", "定投金额不能低于10元");
        }
        Map<String, Object> p = newPlan(u, r.fund("fundcode"), r.fund("applysum"), r.fund("cycleunit"), r.fund("jyrq"));
        return gwResults("xyh", p.get("agreemengSerial"), "message", "定投协议签订成功");
    }

    /** I007: change amount/cycle/day (a monthly or weekly plan needs its day), pause (P), resume (A) or stop (H). */
    private static Object gwPlanChange(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return gwFail(NO_LOGIN, "请先登录");
        }
        String bad = checkPassword(u, r.fund("tradepassword"));
        if (bad != null) {
            return gwFail("ETS-2001", bad);
        }
        Map<String, Object> p = plans().get(r.fund("xyh"));
        if (p == null) {
            return gwFail("ETS-4005", "定投协议不存在");
        }
        String state = r.fund("state").isEmpty() ? String.valueOf(p.get("state")) : r.fund("state");
        if (!r.fund("applysum").isEmpty()) {
            if (!"0".equals(r.fund("cycleunit")) && r.fund("jyrq").isEmpty()) {
                return gwFail("ETS-4007", "请选择定投扣款日");
            }
            setPlan(p, r.fund("applysum"), r.fund("cycleunit"), r.fund("jyrq"), state);
        } else {
            p.put("state", state);
        }
        return gwResults("message", "修改成功");
    }

    // ---- fixed investment, new REST (state 0 running, 1 paused, 3 stopped)

    private static String stateCode(Object listState) {
        return "P".equals(listState) ? "1" : "H".equals(listState) ? "3" : "0";
    }

    private static Object planAdd(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        String bad = checkPassword(u, r.p("tradePassword"));
        if (bad != null) {
            return apiFail("2001", bad);
        }
        if (fund(r.p("fundCode")) == null) {
            return apiFail("3001", "基金不存在");
        }
        if (num(r.p("amount")) < 10) {
            return apiFail("4001", "定投金额不能低于10元");
        }
        Map<String, Object> p = newPlan(u, r.p("fundCode"), r.p("amount"), r.p("cycleUnit"), r.p("tradeDay"));
        return api(map("xyh", p.get("agreemengSerial")));
    }

    private static Map<String, Object> plan(Req r) {
        String id = r.p("agreemengSerial").isEmpty() ? r.p("agreementSerial") : r.p("agreemengSerial");
        return plans().get(id);
    }

    private static Object planUpdate(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        String bad = checkPassword(u, r.p("tradePassword"));
        if (bad != null) {
            return apiFail("2001", bad);
        }
        Map<String, Object> p = plan(r);
        if (p == null) {
            return apiFail("4005", "定投计划不存在");
        }
        if (num(r.p("amount")) < 10) {
            return apiFail("4001", "定投金额不能低于10元");
        }
        setPlan(p, r.p("amount"), r.p("cycleUnit"), r.p("tradeDay"), String.valueOf(p.get("state")));
        return api(null);
    }

    private static Object planDetail(Req r) {
        Map<String, Object> p = plan(r);
        if (p == null) {
            return apiFail("4005", "定投计划不存在");
        }
        double[] t = planTotals(p, String.valueOf(p.get("agreemengSerial")));
        return api(map("fundCode", p.get("fundcode"), "applyDate", p.get("applyDate"), "applySum", (int) num(String.valueOf(p.get("dtjz"))),
                "cycleUnit", p.get("cycleunit"), "tradeDate", p.get("jyrq"), "nextDate", nextDate(p),
                "state", stateCode(p.get("state")), "incomeRadio", money2(t[3] * 100), "totalConfirmMoney", money2(t[1]),
                "totalSuccessTime", String.valueOf((int) t[0])));
    }

    private static Object planTrades(Req r) {
        Map<String, Object> p = plan(r);
        if (p == null) {
            return apiFail("4005", "定投计划不存在");
        }
        return api(page(planRecords(p, String.valueOf(p.get("agreemengSerial"))), pageNo(r, "currentPage"), Math.max(1, (int) num(r.p("pageSize")))));
    }

    /** Books the debits of every plan, ordinary and smart, whose dates the clock has reached. */
    static void debitPlans() {
        for (Map.Entry<String, Map<String, Object>> e : plans().entrySet()) {
            Map<String, Object> p = e.getValue();
            debit(e.getKey(), p, String.valueOf(p.get("fundcode")), num(String.valueOf(p.get("dtjz"))), String.valueOf(p.get("cycleunit")),
                    (int) num(String.valueOf(p.get("dtzq"))), "A".equals(p.get("state")));
        }
        for (Map.Entry<String, Map<String, Object>> e : State.<Map<String, Object>>bucket("smartPlans").entrySet()) {
            Map<String, Object> p = e.getValue();
            debit(e.getKey(), p, String.valueOf(p.get("fundCode")), num(String.valueOf(p.get("amount"))), String.valueOf(p.get("cycleUnit")),
                    (int) num(String.valueOf(p.get("tradeDay"))), Integer.valueOf(0).equals(p.get("investStatus")));
        }
    }

    /**
     * Each debit date of a plan after the one it last passed ("debited", at first the day it was made) up to today:
     * while the plan runs, the purchase a buy placed that day would be, marked with the plan's id; paused or stopped, none.
     */
    private static void debit(String id, Map<String, Object> p, String code, double amount, String cycle, int dayOfCycle, boolean running) {
        State.User u = State.userById(String.valueOf(p.get("userId")));
        SimpleDateFormat fmt = new SimpleDateFormat("yyyyMMdd", Locale.US);
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis((Long) p.computeIfAbsent("debited", k -> State.clock.millis()));
        for (c = IntelligentHandlers.nextTradeDate(c, cycle, dayOfCycle); fmt.format(c.getTime()).compareTo(day(0)) <= 0;
             c = IntelligentHandlers.nextTradeDate(c, cycle, dayOfCycle)) {
            p.put("debited", c.getTimeInMillis());
            if (running && TradeHandlers.balance(u) >= amount) {
                JsonObject o = extra(u, "orders").getAsJsonObject(TradeHandlers.record(u, fund(code), amount, "022"));
                o.addProperty("applydate", fmt.format(c.getTime()));
                o.remove("applytime");
                o.addProperty("plan", id);
            }
        }
    }

    /** A plan's debits, newest first: the day (yyyyMMddHHmmss), the amount and 9 (定投确认中) until confirmed, then 1 (确认成功). */
    static List<Object> planRecords(Map<String, Object> p, String id) {
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, JsonElement> e : extra(State.userById(String.valueOf(p.get("userId"))), "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (id.equals(s(o, "plan"))) {
                rows.add(0, map("applydate", s(o, "applydate") + State.applyTime(o), "applysum", s(o, "applysum"),
                        "confirmstat", MeHandlers.cancelled(o) ? "4" : unconfirmed(o) ? "9" : "1"));
            }
        }
        return rows;
    }

    /**
     * A plan's confirmed debits: their count, the sum of their amounts, what the shares they bought are worth at each
     * fund's latest net value less that sum, and that income over the sum (a fraction; 0 while none is confirmed).
     */
    static double[] planTotals(Map<String, Object> p, String id) {
        double[] t = new double[4];
        for (Map.Entry<String, JsonElement> e : extra(State.userById(String.valueOf(p.get("userId"))), "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (id.equals(s(o, "plan")) && !MeHandlers.cancelled(o) && !unconfirmed(o)) {
                t[0]++;
                t[1] += num(s(o, "applysum"));
                t[2] += num(s(o, "shares")) * nav(s(o, "fundcode"));
            }
        }
        t[2] -= t[1];
        t[3] = t[1] == 0 ? 0 : t[2] / t[1];
        return t;
    }

    /** opType 0 resume, 1 pause, 3 stop; a stopped plan stays stopped. */
    private static Object planStatus(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        String bad = checkPassword(u, r.p("tradePassword"));
        if (bad != null) {
            return apiFail("2001", bad);
        }
        Map<String, Object> p = plan(r);
        if (p == null) {
            return apiFail("4005", "定投计划不存在");
        }
        if ("H".equals(p.get("state"))) {
            return apiFail("4006", "定投计划已终止");
        }
        String op = r.p("opType");
        p.put("state", "1".equals(op) ? "P" : "3".equals(op) ? "H" : "A");
        return api(null);
    }

    // ---- combined portfolios

    static String[] group(String code) {
        for (String[] g : GROUPS) {
            if (g[0].equals(code)) {
                return g;
            }
        }
        return null;
    }

    /** Member code -> proportion (percent). */
    static Map<String, Double> members(String[] g) {
        Map<String, Double> m = new java.util.LinkedHashMap<>();
        for (String part : g[4].split(",")) {
            String[] kv = part.split(":");
            m.put(kv[0], num(kv[1]));
        }
        return m;
    }

    /** The portfolio's rise over the last n history points, percent. */
    private static double rise(String[] g, int n) {
        double r = 0;
        for (Map.Entry<String, Double> e : members(g).entrySet()) {
            com.google.gson.JsonArray h = fund(e.getKey()).getAsJsonArray("history");
            int back = Math.min(n, h.size() - 1);
            double now = num(s(h.get(0).getAsJsonObject(), "nav"));
            double then = num(s(h.get(back).getAsJsonObject(), "nav"));
            r += e.getValue() / 100 * (now / then - 1);
        }
        return r * 100;
    }

    private static Object groupList(Req r) {
        List<Object> rows = new ArrayList<>();
        for (String[] g : GROUPS) {
            rows.add(map("groupInvestmentCode", g[0], "name", g[1], "style", g[2], "feature", g[3],
                    "accumulativeReturn", String.format(Locale.US, "%.4f", rise(g, 1000) / 100),
                    "label1", "低门槛", "label2", "一键配置", "label3", ""));
        }
        // the home's 热门组合 asks with no page: every portfolio
        int size = r.p("pageSize").isEmpty() ? GROUPS.length : Math.max(1, (int) num(r.p("pageSize")));
        return api(map("groupInvestmentList", page(rows, pageNo(r, "currentPage"), size).get("results")));
    }

    private static Object groupMain(Req r) {
        String[] g = group(r.p("groupId"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        String buy = "0";
        for (String code : members(g).keySet()) {
            buy = "0".equals(s(fund(code), "status")) ? buy : "1";
        }
        return api(map("startingAmount", "1000", "ascendAmount", "100", "buySign", buy, "banner", "",
                "dailyGain", String.format(Locale.US, "%.4f", rise(g, 1) / 100), "marketView", g[3]));
    }

    /** The portfolio's volatility over the last n history points: the yearly deviation of its daily rises, a fraction. */
    private static double wave(String[] g, int n) {
        double sum = 0;
        double squares = 0;
        for (int i = 0; i < n; i++) {
            double day = rise(g, i + 1) - rise(g, i);
            sum += day;
            squares += day * day;
        }
        double mean = sum / n;
        return Math.sqrt(Math.max(0, squares / n - mean * mean) * 250) / 100;
    }

    private static Object groupTrend(Req r) {
        String[] g = group(r.p("groupId"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        int[] days = {22, 66, 130, 250};
        com.google.gson.JsonArray dates = fund("110011").getAsJsonArray("history");
        int n = Math.min(days[Math.min(3, Math.max(0, (int) num(r.p("dateFlag"))))], dates.size() - 1);
        List<Object> mine = new ArrayList<>();
        List<Object> bench = new ArrayList<>();
        // newest first: the app turns them round to draw
        for (int i = 0; i <= n; i++) {
            String d = s(dates.get(i).getAsJsonObject(), "date").replace("-", "");
            mine.add(map("valueDate", d, "val", String.format(Locale.US, "%.4f", (rise(g, n) - rise(g, i)) / 100)));
            bench.add(map("valueDate", d, "val", String.format(Locale.US, "%.4f", (n - i) * 0.0005)));
        }
        return api(map("rise", String.format(Locale.US, "%.4f", rise(g, n) / 100), "wave", String.format(Locale.US, "%.4f", wave(g, n)), "returnresut", mine,
                "returnresutName", g[1], "resutvalue", bench, "resutvalueName", "业绩基准"));
    }

    private static Object groupMembers(Req r) {
        String[] g = group(r.p("groupId"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        String[] risk = {"", "低风险", "中低风险", "中风险", "中高风险", "高风险"};
        List<Object> rows = new ArrayList<>();
        for (Map.Entry<String, Double> e : members(g).entrySet()) {
            JsonObject f = fund(e.getKey());
            int level = Math.max(1, Math.min(5, (int) num(s(f, "riskLevel"))));
            // the app's fund levels count from 0 (低风险) to 4 (高风险)
            rows.add(map("fundcode", e.getKey(), "fundname", s(f, "fundName"), "fundtype", TradeHandlers.typeName(f),
                    "fundRiskLevel", String.valueOf(level - 1), "fundRiskLevelStr", risk[level],
                    "proportion", String.format(Locale.US, "%.2f", e.getValue())));
        }
        return api(map("results", rows));
    }

    private static Object groupAssets(Req r) {
        String[] g = group(r.p("groupInvestmentCode"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        List<Object> total = new ArrayList<>();
        List<Object> byFund = new ArrayList<>();
        for (Map.Entry<String, Double> e : members(g).entrySet()) {
            String name = s(fund(e.getKey()), "fundName");
            total.add(map("asset", name, "percent", String.format(Locale.US, "%.2f", e.getValue())));
            byFund.add(map("name", name, "result", list(map("asset", name, "percent", "100.00"))));
        }
        return api(map("returnList1", total, "returnList2", byFund));
    }

    /** The fee a portfolio purchase of this sum is charged, at 0.15% of the sum less the fee. */
    private static double groupFee(double sum) {
        return sum * 0.0015 / 1.0015;
    }

    private static Object groupFare(Req r) {
        double sum = num(r.p("requestbala"));
        double charged = groupFee(sum);
        return api(map("feerate", "0.0015", "orifareratio", "0.015", "fare", money2(charged),
                "discountFare", money2(sum * 0.015 / 1.015 - charged)));
    }

    /** The portfolio may be bought when the user's risk level covers its riskiest member. */
    private static Object groupRisk(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        String[] g = group(r.p("groupId"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        int risk = 0;
        for (String code : members(g).keySet()) {
            risk = Math.max(risk, (int) num(s(fund(code), "riskLevel")));
        }
        boolean ok = num(u.riskLevel) >= risk;
        // the texts the risk dialog shows, as the single fund's check (TradeHandlers.riskMatch) words them
        return api(map("canSub", ok ? "1" : "0", "resultsJson", "{}", "warningType", ok ? "" : "A",
                "warningNo", ok ? "" : "W" + risk, "riskflag", ok ? "0" : "1",
                "riskShowStrText", MeHandlers.RISK_STR[Math.min((int) num(u.riskLevel), 5)],
                "riskShowTips", ok ? "" : "该组合风险等级高于您的风险承受能力",
                "content", ok ? "" : "该组合风险等级高于您的风险承受能力，确认继续购买吗？"));
    }

    /** The preferred, innovative and rotation categories (YXZH, CXZH, LDZH), one portfolio each. */
    private static Object optimum(Req r) {
        String[] names = {"YXZH", "CXZH", "LDZH"};
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < GROUPS.length; i++) {
            String[] g = GROUPS[i];
            out.add(map("name", names[i], "result", list(map("FUND_CODE", g[0], "FUND_NAME", g[1], "MIN_MONEY", "1000",
                    "URL", "", "F_AVGRETURN_DAY", String.format(Locale.US, "%.2f", rise(g, 1)),
                    "F_AVGRETURN_THISYEAR", String.format(Locale.US, "%.2f", rise(g, 1000))))));
        }
        return gw("returnList", out);
    }

    /** Buys every member for its proportion of the sum less its share of the fee groupFare quotes, as one order each. */
    private static Object groupBuy(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return apiFail("1001", "请先登录");
        }
        String[] g = group(r.p("groupId"));
        if (g == null) {
            return apiFail("5001", "组合不存在");
        }
        String bad = checkPassword(u, r.p("tradepassword"));
        if (bad != null) {
            return apiFail("2001", bad);
        }
        double sum = num(r.p("investsum"));
        double bal = num(s(card(u), "balance"));
        if (sum < 1000) {
            return apiFail("4001", "购买金额不能低于1000元");
        }
        if (sum > bal) {
            return apiFail("4002", "银行卡余额不足");
        }
        card(u).addProperty("balance", money2(bal - sum));
        for (Map.Entry<String, Double> e : members(g).entrySet()) {
            double part = sum * e.getValue() / 100;
            double got = Double.parseDouble(money2((part - groupFee(part)) / nav(e.getKey())));
            extra(u, "shares").addProperty(e.getKey(), shares(u, e.getKey()) + got);
            JsonObject o = new JsonObject();
            String serial = State.newId("G");
            o.addProperty("applyserial", serial);
            o.addProperty("fundcode", e.getKey());
            o.addProperty("businflag", "022");
            o.addProperty("combcode", g[0]);
            o.addProperty("applysum", money2(part));
            o.addProperty("shares", money2(got));
            State.stamp(o);
            extra(u, "orders").add(serial, o);
        }
        return map("code", Reply.API_OK, "msg", "组合购买申请已受理");
    }
}
