/*
 * Stand-in server handlers of the home, market and trade screens: the channel home's
 * modules, fund detail with its trends and history, the watchlist, buying (trade account, pay
 * ways, fare, risk match, agreements and each fund's document, a small PDF served here,
 * purchase), redeeming, the fund supermarket, the ranking
 * gateways N001/N002/N005, the watchlist and search gateways N004/N006/N013/I002/I003, news, and the
 * fund detail's pages (history, archive, manager, company, trading rules of each fund, and the FAQ).
 * Every answer is computed from State: the seed funds and their net-value history, the user's
 * bound card balance, its watchlist, holdings and orders (kept in the user's extra object).
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class TradeHandlers {

    private static final String NOT_LOGIN = "1234";
    /** The redemption fee in percent of the amount. */
    private static final double REDEEM_RATE = 0.5;
    private static final String[] RISK_STR = {"", "低风险", "中低风险", "中风险", "中高风险", "高风险"};
    /** The fund types' names by their code, as the fund detail names them. */
    private static final String[] TYPE_STR = {"暂无类型", "股票型", "债券型", "混合型", "货币型", "保本型", "指数型", "理财型", "QDII"};

    private TradeHandlers() {
    }

    public static void register() {
        // channel home
        StubServer.path("/m/v1/home/getHomePageOrder", TradeHandlers::homeOrder);
        StubServer.path("/m/v1/cms/getAdvertiseList", TradeHandlers::advertisements);
        StubServer.path("/api/v1/config/index", TradeHandlers::shortCuts);
        // each theme's page, which the home's banners and "more" links open
        StubServer.path("/tpl/subjectPage.html", r -> subjectPage(r.p("name")));
        for (JsonElement t : home().getAsJsonArray("themes")) {
            String subject = s(t.getAsJsonObject(), "subject");
            StubServer.path("/fundsubject/" + subject, r -> subjectPage(subject));
        }
        StubServer.path("/m/v1/query/getMarketProsperityDegree", r -> Reply.api(prosperity()));
        StubServer.path("/m/v1/app/system/appVersionApi", r -> Reply.api(Reply.map("isUpdate", "0",
                "versionName", "1.0.0", "versionContent", "", "url", "")));
        StubServer.path("/m/v1/notice/getNoticeTopApp", r -> Reply.map("code", Reply.API_OK, "msg", "成功", "success", true,
                "data", Reply.map("title", "系统公告", "noticeContent", "基金有风险，投资需谨慎。")));
        StubServer.path("/m/v1/home/indexNotice", r -> Reply.api(list(Reply.map("id", "1", "title", "关于节假日交易安排的公告",
                "noticeDate", "2026-12-15", "status", "1"))));
        StubServer.path("/m/v1/home/getThematicDetail", TradeHandlers::thematic);
        StubServer.path("/m/v1/home/getThematicDetailForRate", TradeHandlers::thematic);
        StubServer.path("/m/v1/query/getShareInfo", r -> Reply.api(Reply.map("advertId", r.p("advertId"), "status", "0",
                "title", "基金理财", "des", "稳健理财，从这里开始", "picture", "https://m.invest-portal.example/img/share.png",
                "link", "https://m.invest-portal.example/funddetail/")));
        StubServer.path("/m/v1/home/addBrowseRecords", TradeHandlers::addBrowse);
        StubServer.path("/m/v1/home/getBrowseRecords", TradeHandlers::browseRecords);
        // fund list, detail, trends
        StubServer.path("/m/v1/query/getFundList", TradeHandlers::fundList);
        StubServer.path("/m/v1/query/getDataUpdateTime", r -> Reply.api(Reply.map("dataUpdateTime", latestDate())));
        StubServer.path("/m/v2/trade/fundBasicInfo", TradeHandlers::basicInfo);
        StubServer.path("/m/v2/fund/performanceTrend", TradeHandlers::performanceTrend);
        StubServer.path("/m/v2/fund/fundTrend", TradeHandlers::fundTrend);
        StubServer.path("/m/v2/fund/historyTrend", TradeHandlers::historyTrend);
        StubServer.path("/m/v2/fund/productArchives", r -> {
            JsonObject f = fund(r.p("fundCode"));
            return f == null ? Reply.apiFail("3001", "基金不存在") : Reply.api(Reply.map("fundCode", code(f), "showFlag", "0",
                    "fundType", s(f, "fundType"), "fundCompany", s(f, "fundCompany"), "fundManager", s(f, "fundManager"),
                    "fundArchives", s(f, "fundName") + "，成立于" + s(f, "establishDate")));
        });
        StubServer.path("/m/v1/trade/workdateInfoApi", r -> Reply.map("code", Reply.API_OK, "msg", "成功", "message", "成功",
                "data", workdate()));
        StubServer.path("/m/v2/query/getFundDetailWarnMessage", r -> Reply.api(Reply.map("content", "")));
        // watchlist
        StubServer.path("/m/v1/fundUserSelect/addFundUserSelect", r -> select(r, true));
        StubServer.path("/m/v1/fundUserSelect/deleteFundUserSelect", r -> select(r, false));
        StubServer.path("/m/v1/fundUserSelect/getFundUserSelectList", TradeHandlers::selectList);
        // buy and redeem
        StubServer.path("/m/v1/trade/mtyPayInfo", TradeHandlers::mtyPayInfo);
        StubServer.path("/m/v3/trade/disclosure/queryFundInfoPublish", TradeHandlers::documents);
        for (JsonObject f : funds()) {
            String c = code(f);
            StubServer.path(DOCUMENT_PATH + c + ".pdf", r -> new Reply.Raw("application/pdf",
                    pdf("Fund " + c + " - product key facts, " + date(fund(c), 0))));
        }
        StubServer.path("/m/v2/system/riskmatch", TradeHandlers::riskMatch);
        StubServer.path("/m/v1/trade/fare", TradeHandlers::fare);
        StubServer.path("/m/v2/system/userRiskLevel", r -> {
            State.User u = user(r);
            if (u == null) {
                return Reply.apiFail(NOT_LOGIN, "请先登录");
            }
            int level = Math.min((int) num(u.riskLevel, 0), 5);
            return Reply.api(Reply.map("userRiskLevel", String.valueOf(level), "supportFundLevelStr", RISK_STR[level] + "及以下",
                    "showMessage", "您可购买" + RISK_STR[level] + "及以下的基金"));
        });
        StubServer.path("/m/v2/trade/purchase", r -> purchase(r, false));
        StubServer.path("/m/v1/trade/purchaseByMty", r -> purchase(r, true));
        StubServer.path("/m/v3/trade/disclosure/saveRequestTraceInfo", r -> Reply.api(null));
        StubServer.path("/m/v1/query/shareDetail", TradeHandlers::shareDetail);
        StubServer.path("/m/v1/trade/sale", TradeHandlers::sale);
        // news
        StubServer.path("/m/v1/news/getNewsList", TradeHandlers::news);
        for (int i = 0; i < NEWS.length; i++) {
            String title = NEWS[i], text = NEWS_TEXT[i];
            StubServer.path(NEWS_PATH + (101 + i), r -> article(title, text));
        }
        // the fund detail's pages, each fund's own, and the FAQ
        for (JsonObject f : funds()) {
            String c = code(f);
            StubServer.path("/histperfor/" + c, r -> performancePage(fund(c)));
            StubServer.path("/histnetvalue/" + c, r -> netValuePage(fund(c)));
            StubServer.path("/histseven/" + c, r -> netValuePage(fund(c)));
            // the archive row ends in /1, the bottom notice in /2, after the fund's type (none when tapped before it arrives)
            for (String t : new String[]{s(f, "fundType"), ""}) {
                StubServer.path("/fundArchives/" + c + "/" + t + "/1", r -> archivePage(fund(c)));
                StubServer.path("/fundArchives/" + c + "/" + t + "/2", r -> archivePage(fund(c)));
            }
            StubServer.path("/fundManager/" + c, r -> managerPage(fund(c)));
            StubServer.path("/fundCompany/" + c, r -> companyPage(fund(c)));
            StubServer.path("/tradingrules/" + c, r -> rulesPage(fund(c)));
        }
        StubServer.path("/faq", r -> faqPage());
        // gateways
        StubServer.gateway("N001", TradeHandlers::ranking);
        StubServer.gateway("N002", TradeHandlers::ranking);
        StubServer.gateway("N005", TradeHandlers::ranking);
        StubServer.gateway("N004", TradeHandlers::optional);
        StubServer.gateway("N006", TradeHandlers::optionSearch);
        StubServer.gateway("N013", r -> Reply.gw("param", hot()));
        StubServer.gateway("N011", r -> Reply.gw("content", "基金有风险，投资需谨慎。"));
        StubServer.gateway("N014", r -> Reply.gw("param", topics()));
        StubServer.gateway("N017", r -> Reply.gw("resultDetails", list(Reply.map("position", "1",
                "URL1", "https://m.invest-portal.example/img/banner.png",
                "URL2", "https://m.invest-portal.example/tpl/subjectPage.html?name=rexiaojijin"))));
        StubServer.gateway("N003", TradeHandlers::gwNews);
        StubServer.gateway("N007", TradeHandlers::gwHistory);
        StubServer.gateway("S010", TradeHandlers::gwFund);
        StubServer.gateway("P006", TradeHandlers::gwRisk);
        StubServer.gateway("T003", TradeHandlers::gwPurchase);
        StubServer.path("/m/v1/query/preferredFundList", TradeHandlers::preferred);
        StubServer.gateway("I002", r -> gwSelect(r, true));
        StubServer.gateway("I003", r -> gwSelect(r, false));
    }

    // ---- data helpers

    private static List<Object> list(Object... items) {
        List<Object> l = new ArrayList<>();
        Collections.addAll(l, items);
        return l;
    }

    private static String s(JsonObject o, String k) {
        return o.has(k) && !o.get(k).isJsonNull() ? o.get(k).getAsString() : "";
    }

    private static String code(JsonObject f) {
        return s(f, "fundCode");
    }

    static JsonObject fund(String code) {
        return State.find("funds", "fundCode", code);
    }

    private static List<JsonObject> funds() {
        List<JsonObject> l = new ArrayList<>();
        for (JsonElement e : State.list("funds")) {
            l.add(e.getAsJsonObject());
        }
        return l;
    }

    static String typeName(JsonObject f) {
        int t = (int) num(s(f, "fundType"), 0);
        return TYPE_STR[t > 0 && t < TYPE_STR.length ? t : 0];
    }

    private static boolean money(JsonObject f) {
        return "4".equals(s(f, "fundType")) || "7".equals(s(f, "fundType"));
    }

    private static JsonArray history(JsonObject f) {
        return f.getAsJsonArray("history");
    }

    private static String nav(JsonObject f, int i) {
        JsonObject h = history(f).get(i).getAsJsonObject();
        return money(f) ? s(h, "tenThousandIncome") : s(h, "nav");
    }

    private static String date(JsonObject f, int i) {
        return s(history(f).get(i).getAsJsonObject(), "date");
    }

    private static String compact(String date) {
        return date.replace("-", "");
    }

    private static String latestDate() {
        return date(funds().get(0), 0);
    }

    /** The history point a period of `back` trading days starts from (the oldest kept when the history is shorter). */
    private static int start(JsonObject f, int back) {
        return Math.min(back, history(f).size() - 1);
    }

    /** Rise in percent from history point `back` (older) to the newest, two decimals. */
    private static String rise(JsonObject f, int back) {
        if (money(f)) {
            return s(history(f).get(0).getAsJsonObject(), "sevenDayYield");
        }
        int n = start(f, back);
        double now = Double.parseDouble(nav(f, 0));
        double then = Double.parseDouble(nav(f, n));
        return String.format(Locale.US, "%.2f", (now / then - 1) * 100);
    }

    private static double num(String v, double dflt) {
        try {
            return Double.parseDouble(v);
        } catch (Exception e) {
            return dflt;
        }
    }

    static State.User user(Req r) {
        State.User u = State.user(r);
        if (u == null && !r.fund("userid").isEmpty()) {
            u = State.userById(r.fund("userid"));
        }
        if (u == null) {
            // the watchlist gateways send the login mobile as userid (the identity number once an account is opened)
            u = State.users.get(r.fund("userid"));
        }
        if (u == null) {
            u = State.userByIdNo(r.fund("userid"));
        }
        return u;
    }

    private static JsonObject extra(State.User u, String name) {
        if (!u.extra.has(name)) {
            u.extra.add(name, new JsonObject());
        }
        return u.extra.getAsJsonObject(name);
    }

    private static boolean selected(State.User u, String code) {
        return u != null && extra(u, "watchlist").has(code);
    }

    private static String decrypt(String secret) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec("AES_IV_PLACEHOLD".getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(Base64.getDecoder().decode(secret)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return secret;
        }
    }

    private static Map<String, Object> page(List<?> rows, Req r, String pageKey, String sizeKey) {
        int page = (int) num(r.p(pageKey), 1);
        int size = (int) num(r.p(sizeKey), 20);
        int from = Math.min(Math.max(page - 1, 0) * size, rows.size());
        return Reply.map("currentPage", String.valueOf(page), "pageSize", String.valueOf(size),
                "totalRecords", String.valueOf(rows.size()), "totalPage", String.valueOf((rows.size() + size - 1) / size),
                "results", new ArrayList<>(rows.subList(from, Math.min(from + size, rows.size()))));
    }

    // ---- channel home

    /** The seed's "home" section: the module order, the shortcut tiles, the themes and the advertisements. */
    private static JsonObject home() {
        return State.data.getAsJsonObject("home");
    }

    private static Object homeOrder(Req r) {
        List<Object> modules = new ArrayList<>();
        for (JsonElement m : home().getAsJsonArray("pageLayout")) {
            modules.add(Reply.map("moduleNo", m.getAsString()));
        }
        return Reply.api(Reply.map("userLeve", user(r) == null ? "0" : "1", "pageLayout", modules));
    }

    private static Object shortCuts(Req r) {
        List<Object> tiles = new ArrayList<>();
        for (JsonElement e : home().getAsJsonArray("entrance")) {
            tiles.add(shortCut(String.valueOf(tiles.size() + 1), s(e.getAsJsonObject(), "title"), s(e.getAsJsonObject(), "keyword")));
        }
        return Reply.api(Reply.map("entrance", tiles));
    }

    private static Map<String, Object> shortCut(String id, String title, String keyword) {
        return Reply.map("id", id, "title", title, "keyword", keyword, "subtitle", "", "url", "",
                "iconUrl", "https://m.invest-portal.example/img/" + keyword + ".png",
                "imageUrl", "https://m.invest-portal.example/img/" + keyword + ".png", "subscriptsUrl", "");
    }

    /** The advertisements of one type (4 top banner, 5 middle banner, 6 hot topics), each opening its theme's page. */
    private static Object advertisements(Req r) {
        List<Object> ads = new ArrayList<>();
        for (JsonElement e : home().getAsJsonArray("advertisements")) {
            JsonObject ad = e.getAsJsonObject();
            if (s(ad, "advertiseType").equals(r.p("advertiseType"))) {
                ads.add(Reply.map("id", s(ad, "id"), "imgShow", "https://m.invest-portal.example/img/ad" + s(ad, "id") + ".png",
                        "imgUrl", "https://m.invest-portal.example/tpl/subjectPage.html?name=" + s(ad, "subject"), "shareStatus", "0"));
            }
        }
        return Reply.api(Reply.map("results", ads));
    }

    private static JsonObject theme(String field, String value) {
        for (JsonElement t : home().getAsJsonArray("themes")) {
            if (s(t.getAsJsonObject(), field).equals(value)) {
                return t.getAsJsonObject();
            }
        }
        return null;
    }

    /** A fund's popularity out of 10: its seeded figure and one for each user holding it. */
    private static int popularity(JsonObject f) {
        int n = (int) num(s(home().getAsJsonObject("popularity"), code(f)), 0);
        for (State.User u : State.users.values()) {
            n += u.extra.has("shares") && num(s(u.extra.getAsJsonObject("shares"), code(f)), 0) > 0 ? 1 : 0;
        }
        return Math.min(n, 10);
    }

    /**
     * A theme's funds: money funds (hqlc), low-risk ones (qlc), those with a discounted purchase fee (YHZQ), the
     * others (bktj), the most popular first (djt).
     */
    private static List<JsonObject> themeFunds(String key) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject f : funds()) {
            boolean in = "hqlc".equals(key) ? money(f) : "qlc".equals(key) ? num(s(f, "riskLevel"), 0) <= 2
                    : "YHZQ".equals(key) ? !money(f) && num(s(f, "buyRate"), 0) > 0 : !money(f);
            if (in) {
                out.add(f);
            }
        }
        if ("djt".equals(key)) {
            out.sort(Comparator.comparingInt(f -> -popularity(f)));
        }
        return out;
    }

    /** A theme's page: its title, its line and each of its funds with its return. */
    private static Reply.Raw subjectPage(String subject) {
        JsonObject t = theme("subject", subject);
        if (t == null) {
            return article("专题", "该专题已下线。");
        }
        StringBuilder text = new StringBuilder(s(t, "ttitle"));
        for (JsonObject f : themeFunds(s(t, "keyword"))) {
            text.append("<br>").append(s(f, "fundName")).append("（").append(code(f)).append("）")
                    .append(money(f) ? " 七日年化 " + rise(f, 0) : " 近一月 " + rise(f, 20)).append("%");
        }
        return article(s(t, "moduleName"), text.toString());
    }

    private static Map<String, Object> prosperity() {
        JsonObject f = fund("110033");
        double rise = num(rise(f, 20), 0);
        int degree = (int) Math.max(0, Math.min(100, 50 + rise * 5));
        return Reply.map("degreeSwitch", 1, "marketProsperityDegree", degree, "marketProsperityDegreeDate", date(f, 0),
                "changeType", rise >= 0 ? 1 : 2, "changeTypeStr", rise >= 0 ? "上涨信号" : "下跌信号", "signalDayCount", 20,
                "signalProfit", rise, "signalMaxProfit", Math.max(rise, num(rise(f, 10), 0)),
                "signalStartDate", compact(date(f, 20)), "signalStartDateStr", date(f, 20));
    }

    private static Object thematic(Req r) {
        String key = r.p("linkKeyword");
        JsonObject t = theme("keyword", key);
        if (t == null) {
            return Reply.api(Reply.map("discountname", "", "thematicDatas", list()));
        }
        List<Object> details = new ArrayList<>();
        List<Object> steady = new ArrayList<>();
        for (JsonObject f : themeFunds(key)) {
            double fee = num(s(f, "buyRate"), 0);
            details.add(Reply.map("fundCode", code(f), "fundName", s(f, "fundName"), "displayName", s(f, "bktj".equals(key) ? "recommend" : "fundName"),
                    "profit", money(f) ? rise(f, 0) : rise(f, 20), "profitType", money(f) ? "7" : "1",
                    "exponent", String.valueOf(popularity(f)),
                    "discount", String.format(Locale.US, "申购费%s%%（原%s%%）", fee / 10, fee),
                    "labelOne", RISK_STR[(int) num(s(f, "riskLevel"), 0)], "labelTwo", "", "labelThree", ""));
            if (num(s(f, "riskLevel"), 0) <= 3) {
                steady.add(details.get(details.size() - 1));
            }
        }
        List<Object> groups = list(Reply.map("moduleName", s(t, "moduleName"), "ttitle", s(t, "ttitle"),
                "moduleLocation", "2", "rhematicFundDetails", details));
        // the hot fund's second group, the one new users (levels 0 and 1) are shown: funds of middle risk or lower
        if ("bktj".equals(key)) {
            groups.add(Reply.map("moduleName", "新手推荐", "ttitle", "稳健好基金", "moduleLocation", "2", "rhematicFundDetails", steady));
        }
        return Reply.api(Reply.map("discountname", s(t, "discountname"), "thematicDatas", groups));
    }

    private static Object addBrowse(Req r) {
        State.User u = user(r);
        if (u != null && fund(r.p("fundCode")) != null) {
            JsonObject b = extra(u, "browsed");
            b.remove(r.p("fundCode"));
            b.addProperty(r.p("fundCode"), System.nanoTime());
        }
        return Reply.api(null);
    }

    private static Object browseRecords(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        List<Object> rows = new ArrayList<>();
        List<String> codes = new ArrayList<>(extra(u, "browsed").keySet());
        Collections.reverse(codes);
        for (String c : codes) {
            JsonObject f = fund(c);
            rows.add(Reply.map("fundCode", c, "fundName", s(f, "fundName"), "yieldValue", rise(f, 20),
                    "yieldType", r.p("yieldType"), "unit_net_value", nav(f, 0)));
        }
        return Reply.api(page(rows, r, "currentPage", "pageSize"));
    }

    // ---- fund list and detail

    private static Map<String, Object> fundRow(JsonObject f, State.User u, int back) {
        return Reply.map("fundCode", code(f), "fundName", s(f, "fundName"), "fundValue", nav(f, 0),
                "dayUpRate", money(f) ? rise(f, 0) : rise(f, 1), "unityield", money(f) ? nav(f, 0) : null,
                "yearlyroe", money(f) ? rise(f, 0) : null, "valueDisplayStr", rise(f, back),
                "subscribeStatus", "0".equals(s(f, "status")) ? "1" : "0", "ransomStatus", "1",
                "selectState", selected(u, code(f)) ? "0" : "1");
    }

    private static Object fundList(Req r) {
        State.User u = user(r);
        String type = r.p("fundType");
        String cond = r.p("conditions").trim();
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : funds()) {
            boolean ok = "0".equals(r.p("queryType"))
                    ? !cond.isEmpty() && (code(f).contains(cond) || s(f, "fundName").contains(cond))
                    : type.isEmpty() || "0".equals(type) || type.equals(s(f, "fundType"));
            if (ok) {
                rows.add(f);
            }
        }
        // sortType 1 day rise, 2 week, 3 month, 4 quarter, 5 half year, 6 this year, 7 one year
        final int[] back = {1, 1, 5, 20, 40, 40, 40, 40};
        final int period = back[(int) Math.min(Math.max(num(r.p("sortType"), 1), 0), 7)];
        rows.sort(Comparator.comparingDouble((JsonObject f) -> -num(rise(f, period), 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject f : rows) {
            out.add(fundRow(f, u, period));
        }
        Map<String, Object> data = page(out, r, "currentPage", "pageSize");
        data.put("dataUpdateTime", latestDate());
        return Reply.map("code", Reply.API_OK, "msg", "成功", "message", "成功", "data", data);
    }

    private static Object basicInfo(Req r) {
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        State.User u = user(r);
        int risk = (int) num(s(f, "riskLevel"), 0);
        double rate = num(s(f, "buyRate"), 0);
        return Reply.api(Reply.map("fundcode", code(f), "fundname", s(f, "fundName"), "sharetype", "A",
                "unitNetValue", nav(f, 0), "totalNetValue", money(f) ? nav(f, 0) : s(history(f).get(0).getAsJsonObject(), "accNav"),
                "fundNetValueDate", compact(date(f, 0)), "subscribestate", "0", "declarestate", "0".equals(s(f, "status")) ? "1" : "0",
                "fundRiskLevel", String.valueOf(Math.max(risk - 1, 0)), "fundRiskLevelStr", RISK_STR[risk],
                "fundtype", s(f, "fundType"), "yearlyroe", money(f) ? rise(f, 0) : "", "unityield", money(f) ? nav(f, 0) : "",
                "deadline6", rise(f, 39), "range", money(f) ? "" : rise(f, 1), "selected", selected(u, code(f)) ? "0" : "1",
                "rate", String.valueOf(rate), "discountRate", String.format(Locale.US, "%.3f", rate / 10),
                "minValue", s(f, "minBuy"), "maxValue", "1000000", "qTMinValue", s(f, "minBuy"), "businCode", "022",
                "ransomStatus", "1", "recommend", s(f, "recommend"), "label1", "", "label2", "", "fixInvestWbFlag", money(f) ? "1" : "0",
                "fundFixInvestState", "1"));
    }

    private static Object performanceTrend(Req r) {
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        // periodType 0 one month, 1 three months, 2 six months, 3 one year, 4 since founding; from the day rise() counts from
        int from = start(f, new int[]{20, 40, 40, 40, 40}[(int) Math.min(Math.max(num(r.p("periodType"), 0), 0), 4)]);
        List<Object> mine = new ArrayList<>();
        List<Object> same = new ArrayList<>();
        List<Object> bench = new ArrayList<>();
        JsonObject index = fund("110033");
        double base = Double.parseDouble(nav(f, from));
        double baseIndex = Double.parseDouble(nav(index, from));
        for (int i = from; i >= 0; i--) {
            String d = compact(date(f, i));
            double v = money(f) ? Double.parseDouble(s(history(f).get(i).getAsJsonObject(), "sevenDayYield"))
                    : (Double.parseDouble(nav(f, i)) / base - 1) * 100;
            double b = (Double.parseDouble(nav(index, i)) / baseIndex - 1) * 100;
            mine.add(Reply.map("date", d, "val", String.format(Locale.US, "%.2f", v)));
            same.add(Reply.map("date", d, "val", String.format(Locale.US, "%.2f", v * 0.8)));
            bench.add(Reply.map("date", d, "val", String.format(Locale.US, "%.2f", b)));
        }
        String last = ((Map<?, ?>) mine.get(mine.size() - 1)).get("val").toString();
        State.User u = user(r);
        JsonObject order = u == null ? null : extra(u, "lastBuy");
        return Reply.api(Reply.map("fundType", s(f, "fundType"), "thisFund", mine, "thisFundRate", last,
                "theSameKindFund", same, "theSameKindFundRate", ((Map<?, ?>) same.get(same.size() - 1)).get("val"),
                "compareBenchmarks", bench, "compareBenchmarksDisplayName", "沪深300",
                "compareBenchmarksRate", ((Map<?, ?>) bench.get(bench.size() - 1)).get("val"),
                "buyDate", order != null && order.has(code(f)) ? order.get(code(f)).getAsString() : "", "sellDate", ""));
    }

    private static Object fundTrend(Req r) {
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        return Reply.api(Reply.map("fundCode", code(f), "fundType", s(f, "fundType"), "showType", money(f) ? "2" : "1",
                "achieves", achieves(f)));
    }

    /** The fund's rise over each period of the detail's table and its performance page, with its rank among its kind. */
    private static List<Map<String, Object>> achieves(JsonObject f) {
        List<Map<String, Object>> achieves = new ArrayList<>();
        String[] cycles = {"近一周", "近一月", "近三月", "成立以来"};
        int[] back = {5, 20, 39, 39};
        for (int i = 0; i < cycles.length; i++) {
            achieves.add(Reply.map("cycle", cycles[i], "roseVal", rise(f, back[i]), "rankVal", (i + 1) * 12 + "/800"));
        }
        return achieves;
    }

    private static Object historyTrend(Req r) {
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i + 1 < history(f).size(); i++) {
            JsonObject h = history(f).get(i).getAsJsonObject();
            String up = dayRise(f, i);
            rows.add(Reply.map("fundValueDate", compact(s(h, "date")), "valueDate", compact(s(h, "date")),
                    "fundValue", money(f) ? "" : s(h, "nav"), "fundTotalValue", s(h, "accNav"), "fundDayUpRate", up,
                    "dayUpRate", up, "unityield", s(h, "tenThousandIncome"), "yearlyroe", s(h, "sevenDayYield")));
        }
        Map<String, Object> data = page(rows, r, "currentPage", "pageSize");
        data.put("fundType", s(f, "fundType"));
        data.put("showType", money(f) ? "1" : "0");
        return Reply.api(data);
    }

    /** The day's rise in percent of history point i over the one before it ("" for a money fund). */
    private static String dayRise(JsonObject f, int i) {
        return money(f) ? "" : String.format(Locale.US, "%.2f", (Double.parseDouble(nav(f, i)) / Double.parseDouble(nav(f, i + 1)) - 1) * 100);
    }

    /** Today's work dates: applications before 15:00 on a weekday are taken today. */
    private static Map<String, Object> workdate() {
        Calendar c = State.now();
        boolean workday = c.get(Calendar.DAY_OF_WEEK) != Calendar.SATURDAY && c.get(Calendar.DAY_OF_WEEK) != Calendar.SUNDAY;
        String d = State.tradeDate();
        String[] days = {d, ProductsHandlers.workDay(d, 1), ProductsHandlers.workDay(d, 2)};
        return Reply.map("isWorkdate", workday ? "0" : "1", "serverTime", String.valueOf(State.clock.millis()),
                "workdate", days[0], "nextWorkdate", days[1], "thirdWorkdate", days[2], "showFlag", "0",
                "nextWorkdateText", days[1].substring(4, 6) + "-" + days[1].substring(6) + " 确认份额",
                "thirdWorkdateText", days[2].substring(4, 6) + "-" + days[2].substring(6) + " 查看收益");
    }

    // ---- watchlist

    private static Object select(Req r, boolean add) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        String c = r.p("fundCode");
        if (fund(c) == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        JsonObject w = extra(u, "watchlist");
        if (add == w.has(c)) {
            return Reply.apiFail("3005", add ? "该基金已在自选中" : "该基金不在自选中");
        }
        if (add) {
            w.addProperty(c, System.nanoTime());
        } else {
            w.remove(c);
        }
        return Reply.api(null);
    }

    private static Object selectList(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        List<JsonObject> rows = new ArrayList<>();
        for (String c : extra(u, "watchlist").keySet()) {
            rows.add(fund(c));
        }
        final int order = "0".equals(r.p("sortOrder")) ? 1 : -1;
        rows.sort(Comparator.comparingDouble((JsonObject f) -> order * num(rise(f, 1), 0)));
        List<Object> out = new ArrayList<>();
        for (JsonObject f : rows) {
            out.add(Reply.map("fundCode", code(f), "fundName", s(f, "fundName"), "fundNetValue", nav(f, 0),
                    "dayUpRate", num(money(f) ? rise(f, 0) : rise(f, 1), Double.MAX_VALUE)));
        }
        return Reply.api(page(out, r, "currentPage", "pageSize"));
    }

    // ---- buy and redeem

    static double balance(State.User u) {
        return u.cards.isEmpty() ? 0 : num(s(u.cards.get(0), "balance"), 0);
    }

    private static void setBalance(State.User u, double v) {
        u.cards.get(0).addProperty("balance", String.format(Locale.US, "%.2f", v));
    }

    private static Object riskMatch(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        JsonObject f = fund(r.p("fundcode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        int fundRisk = (int) num(s(f, "riskLevel"), 0);
        int userRisk = (int) num(u.riskLevel, 0);
        boolean ok = userRisk >= fundRisk;
        return Reply.api(Reply.map("canSub", ok ? "1" : "0", "cansub", ok ? "1" : "0", "warningType", ok ? "" : "A",
                "warningNo", ok ? "" : "W" + fundRisk, "userRiskLevel", String.valueOf(userRisk),
                "fundriskStr", RISK_STR[fundRisk], "riskbilityStr", MeHandlers.RISK_STR[Math.min(userRisk, 5)],
                "riskflag", ok ? "0" : "1", "riskShowStrText", MeHandlers.RISK_STR[Math.min(userRisk, 5)],
                "riskShowTips", ok ? "" : "该基金风险等级高于您的风险承受能力",
                "riskmsg", ok ? "" : "该基金风险等级(" + RISK_STR[fundRisk] + ")高于您的风险承受能力(" + MeHandlers.RISK_STR[Math.min(userRisk, 5)] + ")",
                "content", ok ? "" : "该基金风险等级高于您的风险承受能力，确认继续购买吗？", "resultsJson", "{}", "warningChannel", "1"));
    }

    // ---- fund documents: one product key facts sheet per fund (a portfolio's: its members'), a PDF read before buying

    private static final String DOCUMENT_PATH = "/m/v3/trade/disclosure/file/";

    private static Object documents(Req r) {
        String[] group = ProductsHandlers.group(r.p("combCode"));
        List<Object> rows = new ArrayList<>();
        for (String c : group == null ? Collections.singleton(r.p("fundCode")) : ProductsHandlers.members(group).keySet()) {
            JsonObject f = fund(c);
            if (f == null) {
                continue;
            }
            rows.add(Reply.map("fundcode", code(f), "noticecode", "01", "noticeno", code(f) + "01",
                    "filename", "https://m.fundapp.example" + DOCUMENT_PATH + code(f) + ".pdf",
                    "realname", s(f, "fundName") + "基金产品资料概要", "showdate", compact(date(f, 0))));
        }
        return Reply.api(Reply.map("protocolName", "基金产品资料概要", "countDownTime", rows.isEmpty() ? 0 : 5,
                "limitflag", "0", "results", rows));
    }

    /** A one-page PDF with one line of (ASCII) text, its cross-reference offsets counted as written. */
    static byte[] pdf(String text) {
        String content = "BT /F1 14 Tf 50 780 Td (" + text + ") Tj ET";
        String[] objects = {"<< /Type /Catalog /Pages 2 0 R >>", "<< /Type /Pages /Kids [3 0 R] /Count 1 >>",
                "<< /Type /Page /Parent 2 0 R /MediaBox [0 0 595 842] /Contents 4 0 R /Resources << /Font << /F1 5 0 R >> >> >>",
                "<< /Length " + content.length() + " >>\nstream\n" + content + "\nendstream",
                "<< /Type /Font /Subtype /Type1 /BaseFont /Helvetica >>"};
        StringBuilder b = new StringBuilder("%PDF-1.4\n");
        StringBuilder xref = new StringBuilder("xref\n0 " + (objects.length + 1) + "\n0000000000 65535 f \n");
        for (int i = 0; i < objects.length; i++) {
            xref.append(String.format(Locale.US, "%010d 00000 n \n", b.length()));
            b.append(i + 1).append(" 0 obj\n").append(objects[i]).append("\nendobj\n");
        }
        int start = b.length();
        b.append(xref).append("trailer\n<< /Size ").append(objects.length + 1).append(" /Root 1 0 R >>\nstartxref\n")
                .append(start).append("\n%%EOF\n");
        return b.toString().getBytes(StandardCharsets.US_ASCII);
    }

    private static Object fare(Req r) {
        JsonObject f = fund(r.p("fundcode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        boolean redeem = "024".equals(r.p("businflag"));
        double amount = num(redeem ? r.p("requestshare") : r.p("requestbala"), 0);
        double ratio = redeem ? REDEEM_RATE : num(s(f, "buyRate"), 0);
        double fare = amount * ratio / 100;
        double charged = charged(amount, ratio);
        return Reply.api(Reply.map("fees", list(Reply.map("fare", String.format(Locale.US, "%.2f", charged),
                "discountFare", String.format(Locale.US, "%.2f", fare - charged), "orifareratio", String.valueOf(ratio),
                "feerate", String.valueOf(ratio / 10), "discountrate", "0.1", "capitalmode", "01", "payway", "0",
                "payacco", "", "payname", ""))));
    }

    /** The fee charged on an amount at a rate in percent: the platform's one-tenth (1折) of it, to the fen. */
    private static double charged(double amount, double ratio) {
        return Math.round(amount * ratio / 10) / 100.0;
    }

    /** Paying from 美天盈: its sellable balance, offered for any fund but a money fund, at the bank fare's discounted rate. */
    private static Object mtyPayInfo(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        return Reply.api(Reply.map("mtyAmount", String.format(Locale.US, "%.2f", ProductsHandlers.sellable(u, ProductsHandlers.MTY)),
                "mtyRate", String.valueOf(num(s(f, "buyRate"), 0) / 10), "mtyPayStatus", money(f) ? "2" : "1"));
    }

    /** The bank purchase, or (mty) the same paid from 美天盈: its shares sold at once (a quick cash-out) instead of the card debited. */
    private static Object purchase(Req r, boolean mty) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        JsonObject f = fund(r.p("fundcode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        if (!u.tradePassword.equals(decrypt(r.p("tradepassword")))) {
            return Reply.apiFail("2001", "交易密码错误");
        }
        double sum = num(r.p("applysum"), -1);
        if (sum < num(s(f, "minBuy"), 0)) {
            return Reply.apiFail("4001", "购买金额不能低于" + s(f, "minBuy") + "元");
        }
        if (mty && sum > ProductsHandlers.sellable(u, ProductsHandlers.MTY) + 1e-6) {
            return Reply.apiFail("4003", "美天盈余额不足");
        }
        if (!mty && sum > balance(u)) {
            return Reply.apiFail("4002", "银行卡余额不足");
        }
        JsonObject sale = mty ? sell(u, fund(ProductsHandlers.MTY), sum, "3") : null;
        double card = balance(u);
        String serial = record(u, f, sum, r.p("businflag"));
        if (mty) {
            setBalance(u, card);
            extra(u, "orders").getAsJsonObject(serial).addProperty("paidby", s(sale, "applyserial"));
        }
        return Reply.api(Reply.map("applyserial", serial, "requestdate", State.tradeDate(extra(u, "orders").getAsJsonObject(serial)),
                "capitalmode", "01", "bankurl", ""));
    }

    /**
     * Takes the sum from the card, adds the shares of the sum less the fee at the latest net value (a money fund at
     * 1.00), to the 2 decimals the order states, and keeps the order.
     */
    static String record(State.User u, JsonObject f, double sum, String businflag) {
        setBalance(u, balance(u) - sum);
        double shares = Double.parseDouble(String.format(Locale.US, "%.2f", (sum - charged(sum, num(s(f, "buyRate"), 0))) / (money(f) ? 1 : Double.parseDouble(nav(f, 0)))));
        JsonObject held = extra(u, "shares");
        held.addProperty(code(f), (held.has(code(f)) ? held.get(code(f)).getAsDouble() : 0) + shares);
        extra(u, "lastBuy").addProperty(code(f), compact(date(f, 0)));
        String serial = State.newId("P");
        JsonObject order = new JsonObject();
        order.addProperty("applyserial", serial);
        order.addProperty("fundcode", code(f));
        order.addProperty("businflag", businflag);
        order.addProperty("applysum", String.format(Locale.US, "%.2f", sum));
        order.addProperty("shares", String.format(Locale.US, "%.2f", shares));
        State.stamp(order);
        extra(u, "orders").add(serial, order);
        return serial;
    }

    // ---- money-fund recharge on the HS gateway (N007 history, S010 fund, P006 risk, T003 purchase)

    private static Object gwHistory(Req r) {
        JsonObject f = fund(r.fund("fundcode"));
        if (f == null) {
            return Reply.gwFail("ETS-3001", "基金不存在");
        }
        List<Object> rows = new ArrayList<>();
        for (int i = Math.min(6, history(f).size() - 1); i >= 0; i--) {
            JsonObject h = history(f).get(i).getAsJsonObject();
            rows.add(Reply.map("valueDate", compact(s(h, "date")), "fundValueDate", compact(s(h, "date")),
                    "unityield", s(h, "tenThousandIncome"), "yearlyroe", s(h, "sevenDayYield"), "fundValue", s(h, "nav")));
        }
        return Reply.gw("data", Reply.map("fundType", s(f, "fundType"), "results", rows));
    }

    private static Object gwFund(Req r) {
        JsonObject f = fund(r.fund("fundcode"));
        if (f == null) {
            return Reply.gwFail("ETS-3001", "基金不存在");
        }
        return Reply.gwResults("totalrecords", 1, "returnlist", list(Reply.map("fundcode", code(f), "fundname", s(f, "fundName"),
                "sharetype", "A", "declarestate", "1", "subscribestate", "0", "pernetvalue", nav(f, 0))));
    }

    private static Object gwRisk(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.gwFail("ETS-2B300", "请先登录");
        }
        JsonObject f = fund(r.fund("fundcode"));
        int userRisk = Math.min((int) num(u.riskLevel, 0), 5);
        int fundRisk = f == null ? 0 : (int) num(s(f, "riskLevel"), 0);
        // the confirm the app shows before every purchase once an assessment is on record
        String msg = "您的风险承受能力为" + MeHandlers.RISK_STR[userRisk] + "，该基金为" + RISK_STR[Math.min(fundRisk, 5)]
                + (userRisk >= fundRisk ? "，与您的风险承受能力相匹配，是否继续？" : "，高于您的风险承受能力，是否继续购买？");
        return Reply.gwResults("riskbilityStr", userRisk == 0 ? "" : MeHandlers.RISK_STR[userRisk],
                "riskmsg", userRisk == 0 ? "" : msg);
    }

    private static Object gwPurchase(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.gwFail("ETS-2B300", "请先登录");
        }
        JsonObject f = fund(r.fund("fundcode"));
        if (f == null) {
            return Reply.gwFail("ETS-3001", "基金不存在");
        }
        if (!u.tradePassword.equals(decrypt(r.fund("tradepassword")))) {
            return Reply.gwFail("ETS-2001", "交易密码错误");
        }
        double sum = num(r.fund("applysum"), -1);
        if (sum < num(s(f, "minBuy"), 0) || sum > balance(u)) {
            return Reply.gwFail("ETS-4002", sum > balance(u) ? "银行卡余额不足" : "购买金额低于最低限额");
        }
        return Reply.gwResults("message", "purchase success", "applyserial", record(u, f, sum, r.fund("businflag")));
    }

    private static double shares(State.User u, String code) {
        JsonObject held = extra(u, "shares");
        return held.has(code) ? held.get(code).getAsDouble() : 0;
    }

    private static Object shareDetail(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        JsonObject f = fund(r.p("fundCode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        double held = shares(u, code(f));
        double value = money(f) ? 1 : Double.parseDouble(nav(f, 0));
        // the amounts of this fund's purchases still awaiting confirmation (MeHandlers.pending)
        double unconfirmed = 0;
        for (Map.Entry<String, JsonElement> e : extra(u, "orders").entrySet()) {
            JsonObject o = e.getValue().getAsJsonObject();
            if (code(f).equals(s(o, "fundcode")) && MeHandlers.pending(o) && !MeHandlers.sold(o)) {
                unconfirmed += num(s(o, "applysum"), 0);
            }
        }
        return Reply.api(Reply.map("shareCount", String.format(Locale.US, "%.2f", held),
                "usableRemainShare", String.format(Locale.US, "%.2f", ProductsHandlers.sellable(u, code(f))), "pernetValue", nav(f, 0),
                "pernetValueDate", compact(date(f, 0)), "holdAmount", String.format(Locale.US, "%.2f", held * value),
                "totalAmount", String.format(Locale.US, "%.2f", held * value), "unconfirmedAmount", String.format(Locale.US, "%.2f", unconfirmed)));
    }

    private static Object sale(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.apiFail(NOT_LOGIN, "请先登录");
        }
        JsonObject f = fund(r.p("fundcode"));
        if (f == null) {
            return Reply.apiFail("3001", "基金不存在");
        }
        if (!u.tradePassword.equals(decrypt(r.p("tradepassword")))) {
            return Reply.apiFail("2001", "交易密码错误");
        }
        double want = num(r.p("applysum"), -1);
        if (want <= 0 || want > ProductsHandlers.sellable(u, code(f)) + 1e-6) {
            return Reply.apiFail("4004", "赎回份额不能超过可用份额");
        }
        setBalance(u, balance(u) + want * (money(f) ? 1 : Double.parseDouble(nav(f, 0))) * 0.995);
        JsonObject order = sell(u, f, want, r.p("saleway"));
        return Reply.api(Reply.map("applyserial", s(order, "applyserial"), "requestdate", State.tradeDate(order), "acceptdate", State.tradeDate(order)));
    }

    /** Takes the shares from the holding and keeps the sale order (saleway 3, the quick cash-out, books as 098). */
    private static JsonObject sell(State.User u, JsonObject f, double want, String saleway) {
        extra(u, "shares").addProperty(code(f), shares(u, code(f)) - want);
        String serial = State.newId("S");
        JsonObject order = new JsonObject();
        order.addProperty("applyserial", serial);
        order.addProperty("fundcode", code(f));
        order.addProperty("businflag", "3".equals(saleway) ? "098" : "024");
        order.addProperty("saleway", saleway);
        order.addProperty("shares", String.format(Locale.US, "%.2f", want));
        order.addProperty("applysum", String.format(Locale.US, "%.2f", want * (money(f) ? 1 : Double.parseDouble(nav(f, 0)))));
        State.stamp(order);
        extra(u, "orders").add(serial, order);
        return order;
    }

    // ---- news

    private static Object news(Req r) {
        List<Object> rows = new ArrayList<>();
        for (int i = 0; i < NEWS.length; i++) {
            rows.add(Reply.map("newsId", String.valueOf(101 + i), "title", NEWS[i], "publishDate", "2026-12-" + (15 - i) + ",09:30"));
        }
        return Reply.api(page(rows, r, "currentPage", "pageSize"));
    }

    private static final String[] NEWS = {"基金市场周报：权益基金净值普遍上涨", "债券基金配置价值凸显", "货币基金收益率小幅回落",
            "指数基金定投正当时", "QDII基金额度有序发放"};
    private static final String[] NEWS_TEXT = {"本周主要股指震荡上行，股票型与混合型基金净值多数上涨。",
            "利率中枢下移，纯债基金的配置价值进一步显现。", "市场资金面宽松，货币基金七日年化收益率小幅回落。",
            "指数估值处于历史中低位，定期定额投资可平滑成本。", "多家基金公司获批新的QDII额度，海外投资渠道更加通畅。"};
    /** Each news item's page, by its newsId (the news lists open it on any of their hosts). */
    private static final String NEWS_PATH = "/announcementDetails/";

    /** A plain page with a title and its text (a news item, a message). */
    static Reply.Raw article(String title, String text) {
        return new Reply.Raw("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + title + "</title></head><body><h3>"
                + title + "</h3><p>" + text + "</p></body></html>").getBytes(StandardCharsets.UTF_8));
    }

    // ---- the fund detail's pages: history, archive, manager, company and trading rules of a fund, and the FAQ

    /** An HTML table with a header row; each row's cells in order. */
    private static String table(List<String[]> rows, String... head) {
        StringBuilder b = new StringBuilder("<table border=\"1\" cellspacing=\"0\" cellpadding=\"4\"><tr>");
        for (String h : head) {
            b.append("<th>").append(h).append("</th>");
        }
        b.append("</tr>");
        for (String[] row : rows) {
            b.append("<tr>");
            for (String cell : row) {
                b.append("<td>").append(cell).append("</td>");
            }
            b.append("</tr>");
        }
        return b.append("</table>").toString();
    }

    private static String percent(String v) {
        return v.isEmpty() ? "--" : (num(v, 0) > 0 ? "+" : "") + v + "%";
    }

    private static Reply.Raw performancePage(JsonObject f) {
        List<String[]> rows = new ArrayList<>();
        for (Map<String, Object> a : achieves(f)) {
            rows.add(new String[]{a.get("cycle").toString(), percent(a.get("roseVal").toString()), a.get("rankVal").toString()});
        }
        return article(s(f, "fundName") + " 历史表现", "截至" + date(f, 0) + "<br>"
                + table(rows, "阶段", money(f) ? "七日年化" : "涨幅", "同类排名"));
    }

    private static Reply.Raw netValuePage(JsonObject f) {
        List<String[]> rows = new ArrayList<>();
        for (int i = 0; i < history(f).size(); i++) {
            JsonObject h = history(f).get(i).getAsJsonObject();
            rows.add(money(f) ? new String[]{s(h, "date"), s(h, "tenThousandIncome"), s(h, "sevenDayYield") + "%"}
                    : new String[]{s(h, "date"), s(h, "nav"), s(h, "accNav"), i + 1 < history(f).size() ? percent(dayRise(f, i)) : "--"});
        }
        return money(f) ? article(s(f, "fundName") + " 历史七日年化", table(rows, "日期", "万份收益(元)", "七日年化"))
                : article(s(f, "fundName") + " 历史净值", table(rows, "日期", "单位净值", "累计净值", "日涨幅"));
    }

    private static Reply.Raw archivePage(JsonObject f) {
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"基金名称", s(f, "fundName")});
        rows.add(new String[]{"基金代码", code(f)});
        rows.add(new String[]{"基金类型", typeName(f)});
        rows.add(new String[]{"风险等级", RISK_STR[(int) num(s(f, "riskLevel"), 0)]});
        rows.add(new String[]{"成立日期", s(f, "establishDate")});
        rows.add(new String[]{"基金管理人", s(f, "fundCompany")});
        rows.add(new String[]{"基金托管人", s(f, "custodian")});
        rows.add(new String[]{"基金经理", s(f, "fundManager")});
        rows.add(new String[]{"业绩比较基准", s(f, "benchmark")});
        rows.add(new String[]{money(f) ? "万份收益" : "单位净值", nav(f, 0) + "（" + date(f, 0) + "）"});
        return article(s(f, "fundName") + " 基金档案", table(rows, "项目", "内容"));
    }

    /** The funds of the seed that share this fund's value of `key` (its manager, its company). */
    private static List<JsonObject> sharing(JsonObject f, String key) {
        List<JsonObject> l = new ArrayList<>();
        for (JsonObject o : funds()) {
            if (s(o, key).equals(s(f, key))) {
                l.add(o);
            }
        }
        return l;
    }

    private static Reply.Raw managerPage(JsonObject f) {
        List<String[]> rows = new ArrayList<>();
        for (JsonObject o : sharing(f, "fundManager")) {
            rows.add(new String[]{s(o, "fundName") + "（" + code(o) + "）", typeName(o), s(o, "managerSince"),
                    money(o) ? "七日年化" + rise(o, 0) + "%" : "近三月" + percent(rise(o, 39))});
        }
        return article("基金经理 " + s(f, "fundManager"), s(f, "fundCompany") + "基金经理，自" + s(f, "managerSince") + "起管理"
                + s(f, "fundName") + "。<br>在管基金：" + table(rows, "基金", "类型", "任职日期", "业绩"));
    }

    private static Reply.Raw companyPage(JsonObject f) {
        List<String[]> rows = new ArrayList<>();
        for (JsonObject o : sharing(f, "fundCompany")) {
            rows.add(new String[]{s(o, "fundName") + "（" + code(o) + "）", typeName(o), s(o, "fundManager"),
                    (money(o) ? "万份收益" : "单位净值") + nav(o, 0)});
        }
        return article(s(f, "fundCompany"), "旗下基金" + rows.size() + "只：" + table(rows, "基金", "类型", "基金经理", "最新"));
    }

    private static Reply.Raw rulesPage(JsonObject f) {
        double rate = num(s(f, "buyRate"), 0);
        Map<String, Object> days = workdate();
        List<String[]> rows = new ArrayList<>();
        rows.add(new String[]{"申购状态", "0".equals(s(f, "status")) ? "开放申购" : "暂停申购"});
        rows.add(new String[]{"起购金额", s(f, "minBuy") + "元"});
        // as the fare answer: the original rate and the platform's one-tenth of it
        rows.add(new String[]{"申购费率", String.format(Locale.US, "%.2f%%（本平台1折：%.3f%%）", rate, rate / 10)});
        rows.add(new String[]{"赎回费率", String.format(Locale.US, "%.2f%%", REDEEM_RATE)});
        rows.add(new String[]{"交易时间", "交易日15:00前提交的申请当日受理，15:00后或非交易日提交的下一交易日受理"});
        rows.add(new String[]{"确认份额", "T+1个交易日，现在提交的申请于" + dashed(days.get("nextWorkdate")) + "确认"});
        rows.add(new String[]{"查看收益", "T+2个交易日，现在提交的申请于" + dashed(days.get("thirdWorkdate")) + "可查看收益"});
        return article(s(f, "fundName") + " 交易规则", table(rows, "项目", "规则"));
    }

    private static String dashed(Object yyyymmdd) {
        String d = yyyymmdd.toString();
        return d.substring(0, 4) + "-" + d.substring(4, 6) + "-" + d.substring(6);
    }

    private static Reply.Raw faqPage() {
        double least = Double.MAX_VALUE;
        double most = 0;
        for (JsonObject f : funds()) {
            least = Math.min(least, num(s(f, "minBuy"), 0));
            most = Math.max(most, num(s(f, "minBuy"), 0));
        }
        String[][] qa = {
                {"购买基金后何时确认份额？", "交易日15:00前提交的申请当日受理，T+1个交易日确认份额，T+2个交易日可查看收益；15:00后或非交易日提交的顺延至下一交易日。"},
                {"最少买多少？", String.format(Locale.US, "各基金起购金额不同，为%.2f元至%.2f元，详见各基金的交易规则。", least, most)},
                {"申购费怎么算？", "申购费 = 申购金额 × 申购费率，本平台申购费率1折。"},
                {"赎回费怎么算？", String.format(Locale.US, "赎回费 = 赎回金额 × %.2f%%，赎回款扣除赎回费后划入您的银行卡。", REDEEM_RATE)},
                {"可以撤单吗？", "尚未确认的申购、赎回可在“交易撤单”中撤销（快速取现除外）。"},
                {"货币基金的收益怎么算？", "每日收益 = 持有份额 ÷ 10000 × 当日万份收益，按日计算。"}};
        StringBuilder b = new StringBuilder();
        for (String[] q : qa) {
            b.append("<b>").append(q[0]).append("</b><br>").append(q[1]).append("<br><br>");
        }
        return article("常见问题", b.toString());
    }

    private static List<Object> topics() {
        List<Object> out = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            out.add(Reply.map("ID", String.valueOf(201 + i), "SEQ", String.valueOf(i + 1), "HOT_TYPE", String.valueOf(i + 1),
                    "NEWSTYPE", "2", "TITLE", NEWS[i], "URL", "https://m.invest-portal.example/noticeList"));
        }
        return out;
    }

    /** N003: news (newstype 2), opinions (3) or the fund school (4, rows under returnList.param). */
    private static Object gwNews(Req r) {
        List<Object> rows = new ArrayList<>();
        int page = (int) num(r.fund("currentpage"), 1);
        for (int i = 0; i < NEWS.length && page == 1; i++) {
            rows.add(Reply.map("TITLE", NEWS[i], "URL", "https://m.invest-portal.example" + NEWS_PATH + (101 + i),
                    "PUBLISHDATE", "2026-12-" + (15 - i) + ",09:30"));
        }
        return Reply.gw("returnList", "4".equals(r.fund("newstype")) ? Reply.map("param", rows) : rows);
    }

    private static Object preferred(Req r) {
        List<Object> rows = new ArrayList<>();
        for (JsonObject f : funds()) {
            if (!money(f)) {
                rows.add(Reply.map("fundcode", code(f), "fundname", s(f, "fundName"), "recommendname", "近一年表现稳健",
                        "deadline12", rise(f, 39)));
            }
        }
        return Reply.api(Reply.map("preferredFunds", rows));
    }

    // ---- gateways

    private static Object ranking(Req r) {
        // type 0 all, 1 stock, 2 mixed, 3 bond, 4 money, 5 QDII
        String[] types = {"", "1", "3", "2", "4", "8"};
        int t = (int) Math.min(Math.max(num(r.fund("type"), 0), 0), 5);
        State.User u = user(r);
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject f : funds()) {
            boolean ok = t == 0 || types[t].equals(s(f, "fundType")) || t == 4 && money(f);
            if (ok) {
                rows.add(f);
            }
        }
        // the rating table (N005) sorts on the rating, the others on the column named
        final String order = "N005".equals(r.fund("function")) ? "STARLEVEL" : r.fund("ordername");
        final int dir = "2".equals(r.fund("ordertype")) ? -1 : 1;
        rows.sort(Comparator.comparingDouble((JsonObject f) -> dir * num(rankValue(f, order.isEmpty() ? "RZDF" : order), 0)));
        List<Object> out = new ArrayList<>();
        int rank = 1;
        for (JsonObject f : rows) {
            String stars = stars(f);
            Map<String, Object> m = Reply.map("FCODE", code(f), "SHORTNAME", s(f, "fundName"), "FSRQ", date(f, 0),
                    "RANK", String.valueOf(rank), "RN", String.valueOf(rank++), "DWJZ", nav(f, 0),
                    "SELECTED", selected(u, code(f)) ? "1" : "0", "FIRSTINVESTTYPE", typeName(f), "FLEVEL", stars, "STARLEVEL", stars);
            for (String k : new String[]{"RZDF", "WEEK", "MONTH", "QUARTER", "HALFYEAR", "THISYEAR", "LASTYEAR", "TWOYEA",
                    "THREEYEAR", "SINCEFOUND"}) {
                m.put(k, rankValue(f, k));
            }
            out.add(m);
        }
        int page = (int) num(r.fund("currentpage"), 1);
        int size = (int) num(r.fund("pagesize"), 30);
        int from = Math.min((page - 1) * size, out.size());
        return Reply.gw("returnList", out.subList(from, Math.min(from + size, out.size())));
    }

    /** Rating 1 to 5 stars: the fund's place among all funds by its rise over the history kept. */
    private static String stars(JsonObject f) {
        int better = 0;
        for (JsonObject o : funds()) {
            if (num(rise(o, 39), 0) > num(rise(f, 39), 0)) {
                better++;
            }
        }
        return String.valueOf(5 - better * 5 / funds().size());
    }

    private static String rankValue(JsonObject f, String key) {
        switch (key) {
            case "STARLEVEL":
                return stars(f);
            case "DWJZ":
                return nav(f, 0);
            case "RZDF":
                return rise(f, 1);
            case "WEEK":
                return rise(f, 5);
            case "MONTH":
                return rise(f, 20);
            default:
                return rise(f, 39);
        }
    }

    private static Object optional(Req r) {
        State.User u = user(r);
        if (u == null) {
            return Reply.gwFail("ETS-2B300", "请先登录");
        }
        boolean moneyType = "2".equals(r.fund("type"));
        List<Object> out = new ArrayList<>();
        for (String c : extra(u, "watchlist").keySet()) {
            JsonObject f = fund(c);
            if (money(f) == moneyType) {
                out.add(Reply.map("FCODE", c, "F_INFO_NAME", s(f, "fundName"), "F_INFO_FIRSTINVESTTYPE", s(f, "fundType"),
                        "F_INFO_WINDCODE", c, "PRICE_DATE", compact(date(f, 0)), "F_INFO_BGNDATE", compact(date(f, 0)),
                        "F_NAV_UNIT", num(nav(f, 0), 0), "F_AVGRETURN_DAY", num(rise(f, 1), 0),
                        "F_INFO_UNITYIELD", num(nav(f, 0), 0), "F_INFO_YEARLYROE", num(rise(f, 0), 0)));
            }
        }
        return Reply.gw("returnList", out);
    }

    private static Object optionSearch(Req r) {
        String key = r.fund("pcode").trim();
        State.User u = user(r);
        List<Object> out = new ArrayList<>();
        for (JsonObject f : funds()) {
            if (!key.isEmpty() && (code(f).contains(key) || s(f, "fundName").contains(key))) {
                out.add(Reply.map("FCODE", code(f), "F_INFO_NAME", s(f, "fundName"), "F_INFO_TYPE", typeName(f),
                        "F_INFO_CORP_FUNDMANAGEMENTCOMP", s(f, "fundCompany"), "select", selected(u, code(f)) ? "1" : "0"));
            }
        }
        return Reply.gw("returnList", out);
    }

    private static List<Object> hot() {
        List<Object> out = new ArrayList<>();
        for (JsonObject f : funds()) {
            out.add(Reply.map("FINFOWINDCODE1", code(f), "FINFOWINDCODE", code(f) + ".OF", "FINFONAME", s(f, "fundName"),
                    "FAVGRETURN", rise(f, 1), "FINFOFIRSTINVESTTYPE", typeName(f), "HOTSEQ", String.valueOf(out.size() + 1)));
        }
        return out;
    }

    private static Object gwSelect(Req r, boolean add) {
        State.User u = user(r);
        if (u == null) {
            return Reply.gwFail("ETS-2B300", "请先登录");
        }
        String c = r.fund("pcode");
        if (fund(c) == null) {
            return Reply.gwFail("ETS-3001", "基金不存在");
        }
        if (add) {
            extra(u, "watchlist").addProperty(c, System.nanoTime());
        } else {
            extra(u, "watchlist").remove(c);
        }
        return Reply.map("code", "1", "message", "成功");
    }
}
