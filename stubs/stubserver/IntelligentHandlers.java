/*
 * Stand-in for the smart-investment service (m.invest-service.example): the index funds a smart
 * plan can follow, the radar and research articles, and the user's smart plans. Plans live in
 * memory (State bucket "smartPlans"); funds and articles come from the "smartInvest" section of
 * data.json. The trade password arrives AES-encrypted (EncodeForAPP) and is checked against the user's.
 * The ordinary plan list (fixedInvest/listApi) lists the user's rows of State bucket "fixInvestPlans",
 * which the ordinary plan handlers fill: maps with userId and the row fields agreemengSerial, fundcode,
 * fundname, bankacco, cycleunit, dtjz, dtzq and state (A/P/H); the list adds nextdate (yyyyMMdd, counted from the clock).
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class IntelligentHandlers {

    private static final String SMART = "/m/v1/smartInvest/";

    private IntelligentHandlers() {
    }

    public static void register() {
        StubServer.path("/restful/smartInvest/radarListApi", r -> articles(r, "radar"));
        StubServer.path("/restful/smartInvest/researchListApi", r -> articles(r, "research"));
        StubServer.path("/restful/smartInvest/articleDetailApi", IntelligentHandlers::article);
        StubServer.path(SMART + "fundListApi", r -> Reply.api(page(r, funds())));
        StubServer.path(SMART + "fundDetailApi", IntelligentHandlers::fundDetail);
        StubServer.path(SMART + "nextTradeDateApi", r -> Reply.api(Reply.map("nextWorkDate",
                new SimpleDateFormat("yyyyMMdd").format(nextTradeDate(State.now(), r.p("cycleUnit"), Integer.parseInt(r.p("tradeDay"))).getTime()))));
        StubServer.path("/m/v2/smartInvest/updateApi", IntelligentHandlers::update);
        StubServer.path(SMART + "listApi", IntelligentHandlers::list);
        StubServer.path(SMART + "detailApi", IntelligentHandlers::detail);
        StubServer.path(SMART + "tradeListApi", IntelligentHandlers::trades);
        StubServer.path(SMART + "statusChangeApi", IntelligentHandlers::statusChange);
        StubServer.path("/m/v1/fixedInvest/listApi", IntelligentHandlers::fixedList);
    }

    private static JsonObject section() {
        JsonElement e = State.data.get("smartInvest");
        return e != null ? e.getAsJsonObject() : new JsonObject();
    }

    private static List<JsonObject> funds() {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : section().getAsJsonArray("funds")) {
            JsonObject f = e.getAsJsonObject().deepCopy();
            JsonObject fund = State.find("funds", "fundCode", f.get("fundCode").getAsString());
            f.addProperty("fundName", fund.get("fundName").getAsString());
            // the app counts fund levels from 0 (低风险) to 4 (高风险); the seed from 1
            f.addProperty("fundRiskLevel", String.valueOf(Integer.parseInt(fund.get("riskLevel").getAsString()) - 1));
            f.addProperty("highLevel", Integer.parseInt(fund.get("riskLevel").getAsString()) >= 5);
            out.add(f);
        }
        return out;
    }

    private static JsonObject fund(String fundId) {
        for (JsonObject f : funds()) {
            if (f.get("fundId").getAsString().equals(fundId)) {
                return f;
            }
        }
        return null;
    }

    /** One page of rows: {currentPage, totalPage, results}. */
    private static Map<String, Object> page(Req r, List<?> rows) {
        int size = r.p("pageSize").isEmpty() ? 10 : Integer.parseInt(r.p("pageSize"));
        int current = r.p("currentPage").isEmpty() ? 1 : Integer.parseInt(r.p("currentPage"));
        int from = Math.min((current - 1) * size, rows.size());
        return Reply.map("currentPage", current, "totalPage", (rows.size() + size - 1) / size,
                "results", rows.subList(from, Math.min(from + size, rows.size())));
    }

    private static Object articles(Req r, String type) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonElement e : section().getAsJsonArray("articles")) {
            if (type.equals(e.getAsJsonObject().get("type").getAsString())) {
                rows.add(e.getAsJsonObject());
            }
        }
        return Reply.api(page(r, rows));
    }

    private static Object article(Req r) {
        for (JsonElement e : section().getAsJsonArray("articles")) {
            if (e.getAsJsonObject().get("articleId").getAsString().equals(r.p("articleId"))) {
                return Reply.api(e);
            }
        }
        return Reply.apiFail("3001", "文章不存在");
    }

    private static Object fundDetail(Req r) {
        JsonObject f = fund(r.p("fundId"));
        return f == null ? Reply.apiFail("3002", "该基金不支持智能定投") : Reply.api(f);
    }

    /** The first day after `from` that is the plan's debit day: a weekday 2-6 (Mon-Fri), a day of the month moved off the weekend, or (cycle 2) the next work day. */
    static Calendar nextTradeDate(Calendar from, String cycleUnit, int tradeDay) {
        Calendar c = (Calendar) from.clone();
        for (int i = 0; i < 62; i++) {
            c.add(Calendar.DAY_OF_MONTH, 1);
            int dow = c.get(Calendar.DAY_OF_WEEK);
            if ("2".equals(cycleUnit) || ("1".equals(cycleUnit) ? dow == tradeDay : c.get(Calendar.DAY_OF_MONTH) == tradeDay)) {
                break;
            }
        }
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return c;
    }

    private static String decrypt(String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_PLACEHOLD".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The signed-in user, or null. */
    private static State.User user(Req r) {
        State.User u = State.user(r);
        return u != null ? u : State.userBySessionkey(r.p("sessionKey"));
    }

    private static Map<String, Map<String, Object>> plans() {
        return State.bucket("smartPlans");
    }

    private static Object update(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail("1001", "请先登录");
        }
        if (!u.tradePassword.equals(decrypt(r.p("tradePassword")))) {
            return Reply.apiFail("2001", "交易密码错误");
        }
        JsonObject f = fund(r.p("fundId"));
        if (f == null) {
            return Reply.apiFail("3002", "该基金不支持智能定投");
        }
        String cycleUnit = r.p("cycleUnit");
        int amount = Integer.parseInt(r.p("amount"));
        double min = f.get("1".equals(cycleUnit) ? "weekAmount" : "monthAmount").getAsDouble();
        if (amount < min) {
            return Reply.apiFail("3003", "最低定投金额" + (int) min + "元");
        }
        Map<String, Object> plan;
        if (r.p("investId").isEmpty()) {
            plan = Reply.map("investId", Integer.parseInt(State.newId("")), "userId", u.userId,
                    "investStatus", 0, "debited", State.clock.millis());
            plans().put(String.valueOf(plan.get("investId")), plan);
        } else {
            plan = plans().get(r.p("investId"));
            if (plan == null || !u.userId.equals(plan.get("userId"))) {
                return Reply.apiFail("3004", "定投计划不存在");
            }
        }
        plan.putAll(Reply.map("fundId", r.p("fundId"), "fundCode", f.get("fundCode").getAsString(),
                "fundName", f.get("fundName").getAsString(), "cycleUnit", cycleUnit,
                "tradeDay", Integer.parseInt(r.p("tradeDay")), "amount", amount,
                "stopProfit", Integer.parseInt(r.p("stopProfit")), "maxProfit", Double.parseDouble(r.p("maxProfit")),
                "bankacco", r.p("bankacco"), "bankName", r.p("bankName"), "sharetype", r.p("sharetype")));
        return Reply.api(Reply.map("investId", plan.get("investId")));
    }

    private static Map<String, Object> plan(Req r, State.User u) {
        Map<String, Object> plan = plans().get(r.p("investId"));
        return plan != null && u != null && u.userId.equals(plan.get("userId")) ? plan : null;
    }

    private static Object list(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail("1001", "请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : plans().values()) {
            if (u.userId.equals(p.get("userId"))) {
                Calendar next = nextDate(p);
                rows.add(Reply.map("investId", p.get("investId"), "fundcode", p.get("fundCode"), "fundname", p.get("fundName"),
                        "bankacco", p.get("bankacco"), "cycleunit", p.get("cycleUnit"), "dtjz", p.get("amount"),
                        "dtzq", p.get("tradeDay"), "state", p.get("investStatus"),
                        "nextdate", next == null ? "" : new SimpleDateFormat("yyyy-MM-dd").format(next.getTime())));
            }
        }
        rows.sort((a, b) -> ((Integer) b.get("investId")).compareTo((Integer) a.get("investId")));
        return Reply.api(page(r, rows));
    }

    private static Object detail(Req r) {
        Map<String, Object> p = plan(r, user(r));
        if (p == null) {
            return Reply.apiFail("3004", "定投计划不存在");
        }
        Map<String, Object> data = Reply.map();
        data.putAll(p);
        double[] t = ProductsHandlers.planTotals(p, String.valueOf(p.get("investId")));
        data.putAll(Reply.map("investPeriods", (int) t[0], "investAmount", t[1], "income", t[2], "incomeRatio", t[3]));
        Calendar next = nextDate(p);
        if (next != null) {
            // The app reads the stamp in GMT+8: send the start of the plan's date there
            Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+8"));
            day.clear();
            day.set(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
            data.put("nextTradeDate", day.getTimeInMillis());
        }
        return Reply.api(data);
    }

    /** The plan's next debit date, or none (null) once it is stopped (status 3). */
    private static Calendar nextDate(Map<String, Object> p) {
        return Integer.valueOf(3).equals(p.get("investStatus")) ? null
                : nextTradeDate(State.now(), (String) p.get("cycleUnit"), (Integer) p.get("tradeDay"));
    }

    private static Object trades(Req r) {
        Map<String, Object> p = plan(r, user(r));
        if (p == null) {
            return Reply.apiFail("3004", "定投计划不存在");
        }
        return Reply.api(page(r, ProductsHandlers.planRecords(p, String.valueOf(p.get("investId")))));
    }

    private static Object statusChange(Req r) {
        State.User u = user(r);
        Map<String, Object> p = plan(r, u);
        if (p == null) {
            return Reply.apiFail("3004", "定投计划不存在");
        }
        if (!u.tradePassword.equals(decrypt(r.p("tradePassword")))) {
            return Reply.apiFail("2001", "交易密码错误");
        }
        int status = (Integer) p.get("investStatus");
        String op = r.p("opType");
        boolean allowed = "1".equals(op) ? status == 0 : "0".equals(op) ? status == 1 : "3".equals(op) && status <= 1;
        if (!allowed) {
            return Reply.apiFail("3005", "当前状态不能进行此操作");
        }
        p.put("investStatus", Integer.parseInt(op));
        return Reply.map("code", Reply.API_OK, "msg", "成功");
    }

    private static Object fixedList(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail("1001", "请先登录");
        }
        List<Map<String, Object>> rows = new ArrayList<>();
        for (Map<String, Object> p : State.<Map<String, Object>>bucket("fixInvestPlans").values()) {
            if (u.userId.equals(p.get("userId"))) {
                Map<String, Object> row = new java.util.LinkedHashMap<>(p);
                row.put("nextdate", ProductsHandlers.nextDate(p));
                rows.add(row);
            }
        }
        return Reply.api(page(r, rows));
    }
}
