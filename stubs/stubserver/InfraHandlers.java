/*
 * Stand-in server handlers of the fund app's shared requests: the user state the login
 * gates and routes check, the user's fund account they then ask for, the user's trade account
 * and bank information (BankUtils), the pop-up notice (PopupNotice), the home to-do items
 * (HomePageToDoThings) and the suitability trace records. Answers come from State: the signed-in
 * user's fund account and cards, the seed banks, and the to-do items and traces kept per user.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class InfraHandlers {

    /** The one notice the home channel ("4") pops up; a caller that already saw it gets none. */
    static final String NOTICE_ID = "N20261201";

    private InfraHandlers() {
    }

    public static void register() {
        StubServer.path("/m/v1/user/getUserInfo", InfraHandlers::userState);
        StubServer.path("/m/v2/user/getHundsunUserInfo", InfraHandlers::accountInfo);
        StubServer.path("/m/v1/trade/getTradeAcNo", InfraHandlers::tradeAccounts);
        StubServer.path("/m/v1/bank/getBankInfoList", InfraHandlers::bankInfo);
        StubServer.path("/m/v1/notice/getCurrentNotice", InfraHandlers::currentNotice);
        StubServer.path("/m/v2/todolist/get", InfraHandlers::todoList);
        StubServer.path("/m/v2/todolist/modify", InfraHandlers::todoModify);
        StubServer.path("/m/v2/trade/saveRequestTraceInfoToHundsun", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return Reply.apiFail("1234", "请先登录");
            }
            State.<Map<String, String>>bucket("traces").put(State.newId("T"), new java.util.HashMap<>(r.params));
            return Reply.api(Reply.map("requestno", State.newId("R")));
        });
    }

    /**
     * The state the login gates route on: userState "0" not signed in, "1" no fund account yet,
     * "2" account open; additionInfoState "true" once the account's address is on record (extra
     * account), crsInfoState true while no CRS declaration is (extra crs); riskQueryState "0" once
     * the risk assessment is done.
     */
    static Object userState(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return Reply.api(Reply.map("userState", "0", "additionInfoState", "true", "crsInfoState", false,
                    "riskQueryState", "0"));
        }
        JsonObject account = u.extra.has("account") ? u.extra.getAsJsonObject("account") : new JsonObject();
        return Reply.api(Reply.map("userState", u.tradeacco.isEmpty() ? "1" : "2",
                "additionInfoState", String.valueOf(!str(account, "address").isEmpty()),
                "crsInfoState", !u.extra.has("crs"), "riskQueryState", u.riskLevel.isEmpty() ? "1" : "0"));
    }

    /** The signed-in user's fund account (the gates only need it answered): 1234 signed out, 1238 none opened. */
    static Object accountInfo(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return Reply.apiFail("1234", "请先登录");
        }
        if (u.tradeacco.isEmpty()) {
            return Reply.apiFail("1238", "请先开户");
        }
        return Reply.api(Reply.map("custno", u.customerId, "customerappellation", u.realName, "idno", u.idNo,
                "handset", u.mobile, "tradeacco", u.tradeacco, "riskability", u.riskLevel));
    }

    /** The user's fund account, one entry per bound card; none before the account is opened. */
    static Object tradeAccounts(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return Reply.apiFail("1234", "请先登录");
        }
        List<Object> list = new ArrayList<>();
        if (!u.tradeacco.isEmpty()) {
            for (JsonObject card : u.cards) {
                list.add(Reply.map("opendate", "20260101", "bankacconame", u.realName,
                        "bankserial", str(card, "bankserial"), "tradeacco", u.tradeacco, "fundacco", "F" + u.tradeacco,
                        "bankacco", str(card, "bankacco"), "idno", u.idNo, "bankname", str(card, "bankName"),
                        "fundaccostate", "0"));
            }
        }
        return Reply.api(Reply.map("tradeaccolist", list));
    }

    /** Limits of the bank with the given code, or of every bank when none is given. */
    static Object bankInfo(Req r) {
        List<Object> list = new ArrayList<>();
        for (JsonElement e : State.list("banks")) {
            JsonObject b = e.getAsJsonObject();
            String code = str(b, "bankCode");
            if (r.p("bankCode").isEmpty() || r.p("bankCode").equals(code)) {
                list.add(Reply.map("id", code, "bankName", str(b, "bankName"), "bankCode", code,
                        "iconName", "/icon_bank_" + code + ".png", "singleLimit", str(b, "singleLimit"),
                        "dayLimit", str(b, "dayLimit"),
                        "limitNote", "单笔限额" + str(b, "singleLimit") + "元，单日限额" + str(b, "dayLimit") + "元"));
            }
        }
        return Reply.api(Reply.map("returnList", list));
    }

    static Object currentNotice(Req r) {
        if (!"4".equals(r.p("ownedChannel")) || NOTICE_ID.equals(r.p("lastNoticeId"))) {
            return Reply.api(Reply.map("noticeId", ""));
        }
        return Reply.api(Reply.map("noticeId", NOTICE_ID, "popupTitle", "系统升级公告",
                "popupContent", "本周六 00:00-06:00 系统升级，期间暂停交易。", "buttonCount", "2",
                "buttonLeftName", "知道了", "buttonLeftLinkType", "0", "buttonLeftUrl", "",
                "buttonRightName", "查看详情", "buttonRightLinkType", "1", "buttonRightUrl", ""));
    }

    /** Pending items of the signed-in user (kept under extra.todos); modify removes one. */
    static Object todoList(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return Reply.apiFail("1234", "请先登录");
        }
        List<Object> list = new ArrayList<>();
        if (u.extra.has("todos")) {
            for (JsonElement e : u.extra.getAsJsonArray("todos")) {
                list.add(e);
            }
        }
        return Reply.api(Reply.map("totalrecord", String.valueOf(list.size()), "returnlist", list));
    }

    static Object todoModify(Req r) {
        State.User u = State.user(r);
        if (u == null) {
            return Reply.apiFail("1234", "请先登录");
        }
        if (u.extra.has("todos")) {
            com.google.gson.JsonArray todos = u.extra.getAsJsonArray("todos");
            for (int i = 0; i < todos.size(); i++) {
                if (r.p("serialno").equals(str(todos.get(i).getAsJsonObject(), "serialno"))) {
                    todos.remove(i);
                    return Reply.api(null);
                }
            }
        }
        return Reply.apiFail("9999", "待办事项不存在");
    }

    private static String str(JsonObject o, String name) {
        return o.has(name) && !o.get(name).isJsonNull() ? o.get(name).getAsString() : "";
    }
}
