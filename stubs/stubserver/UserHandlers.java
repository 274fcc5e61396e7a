/*
 * Stand-in sign-in forms of the fund app and its customer info (the passport API itself is in
 * PassportHandlers): the fund API session exchange and logout; GomeFundApi's account details; the /restful/user
 * forms (image and SMS codes, is-registered, register, login, password reset, bind, OAuth user; a number with
 * accounts on other channels has them joined: by SMS, their password or one unified password); the passport
 * gateway (NP001 register with the SMS code, NP003 is-registered, NP004 login, NP006 SMS, NP007 password reset,
 * NP008 customer info, NP010 bound cards, NP015 image code);
 * the fund gateway login P003 (by certificate number) and trade accounts C020 of its session;
 * opening a fund account with a bank card (provinces, cities, branches, industries, card SMS check, the
 * ID-card upload page),
 * its details and changes, and the CRS tax declaration; the older bank-card flows on the gateways
 * (B040/B041 card SMS, C037 opening, NP009/NP011, N016 branches, C029 reset, P004 logout, C004/C005 risk).
 * Passwords are kept as typed; the app's AES encoding (EncodeForAPP) is undone before comparing.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;
import java.util.Map;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

import static stubserver.Reply.api;
import static stubserver.Reply.apiFail;
import static stubserver.Reply.gwFail;
import static stubserver.Reply.map;
import static stubserver.StubServer.gateway;
import static stubserver.StubServer.path;

public final class UserHandlers {
    /** Keys of the image codes issued by NP015 and /restful/user/vcode, which carry no token. */
    private static final String NP015 = "NP015";
    private static final String VCODE = "vcode";
    /** What a card bound at account opening holds, as the seeded user's card. */
    private static final String CARD_BALANCE = "100000.00";

    private UserHandlers() {
    }

    public static void register() {
        // fund API session
        path("/m/v1/tyrk/sessionExchange", r -> {
            State.User u = State.userByToken(r.p("token"));
            if (u == null) {
                return apiFail("1234", "登录已失效，请重新登录");
            }
            return api(map("token", u.token, "sessionId", State.newId("fundsession"), "sessionTag", "fund",
                    "expireTime", String.valueOf(System.currentTimeMillis() + 7200000L)));
        });
        path("/m/v1/tyrk/logout", r -> {
            State.User u = State.user(r);
            if (u != null) {
                u.sessionkey = "";
            }
            return api(null);
        });

        // GomeFundApi: the signed-in user's fund-account details
        path("/v2/user/getHundsunUserInfoDetail", r -> {
            State.User u = PassportHandlers.caller(r);
            if (u == null) {
                return Reply.respFail("401", "登录已失效，请重新登录");
            }
            return Reply.resp(map("custno", u.customerId, "custname", u.realName, "idno", u.idNo, "mobile", u.mobile,
                    "tradeacco", u.tradeacco, "riskLevel", u.riskLevel, "bankCardCount", u.cards.size()));
        });

        // fund-app sign-in forms (/restful/user/...): passwords come AES-encoded (EncodeForAPP)
        path("/restful/user/vcode", r -> new Reply.Raw("image/png", captcha(VCODE)));
        path("/restful/user/userInfoApi", r -> {
            Map<String, Object> d = map("mobile", r.p("mobile"), "userCenterChannelCode", "0903",
                    "userCenterCode", State.users.containsKey(r.p("mobile")) ? "1" : "0");
            State.User u = State.users.get(r.p("mobile"));
            // several accounts of other channels on this number: one login password must be set for all
            return u != null && unlinked(u).size() > 1
                    ? map("code", "1001", "msg", "该手机号注册了多个账户，请设置统一的登录密码", "data", d) : api(d);
        });
        path("/restful/user/getMcodeApi", r -> {
            String mobile = r.p("mobile");
            if (!r.p("vcode").isEmpty() && !captchaOk(VCODE, r.p("vcode"))) {
                return apiFail("1008", "图形验证码错误");
            }
            if ("1".equals(r.p("busiType")) == State.users.containsKey(mobile)) {
                return apiFail("1001", "1".equals(r.p("busiType")) ? "该手机号已注册" : "该手机号未注册");
            }
            State.sendSms(mobile);
            return api(map("mobile", mobile, "requestToken", State.newId("mcode")));
        });
        path("/restful/user/validateMcodeApi", r -> smsOk(r.p("mobile"), r.p("mcode"))
                ? api(null) : apiFail("1009", "短信验证码错误"));
        path("/restful/user/userRegisterApi", r -> {
            String mobile = r.p("mobile");
            if (State.users.containsKey(mobile)) {
                return apiFail("1001", "该手机号已注册");
            }
            if (!smsOk(mobile, r.p("mcode"))) {
                return apiFail("1009", "短信验证码错误");
            }
            State.smsCodes.remove(mobile);
            State.User u = signUp(mobile, plain(r.p("loginPassword")));
            bindOpenId(u, r.p("openId"));
            return api(map("userId", u.userId, "customerId", u.customerId, "userCenterId", u.userCenterId,
                    "mobile", mobile, "registerChannel", "0903"));
        });
        path("/restful/user/userPasswordResetApi", r -> {
            State.User u = State.users.get(r.p("mobile"));
            if (u == null || !smsOk(u.mobile, r.p("mcode"))) {
                return apiFail("1009", u == null ? "该手机号未注册" : "短信验证码错误");
            }
            State.smsCodes.remove(u.mobile);
            u.password = plain(r.p("newPassword"));
            if ("3".equals(r.p("busiType"))) {
                // the unified password: every account of the number now signs in with it
                for (JsonObject c : unlinked(u)) {
                    c.addProperty("linked", true);
                }
            }
            return api(null);
        });
        path("/restful/user/userLoginApi", r -> {
            State.User u = State.users.get(r.p("mobile"));
            if (u == null || !u.password.equals(plain(r.p("password")))) {
                return map("code", "1004", "msg", "登录密码错误", "data", map("mobile", r.p("mobile"), "residueDegree", ""));
            }
            signIn(u);
            bindOpenId(u, r.p("openId"));
            // an account of another channel on this number is joined first: by an SMS code when it has the
            // same password, else by its own password
            List<JsonObject> other = unlinked(u);
            JsonObject c = other.isEmpty() ? null : other.get(0);
            boolean samePassword = c != null && u.password.equals(c.get("password").getAsString());
            return api(map("smsFlag", samePassword ? "Y" : "N", "verifyPasswdFlag", c != null && !samePassword ? "Y" : "N",
                    "userId", u.userId, "residueDegree", "",
                    "customerId", u.customerId, "userStaus", "1", "channel", "0903", "mobile", u.mobile,
                    "attempts", "0", "openId", r.p("openId"), "userCenterChannel", c == null ? "0903" : c.get("channel").getAsString(),
                    "userCenterId", u.userCenterId));
        });

        // binding the fund app to an account that exists elsewhere: by its password ("1") or an SMS code ("2");
        // the account of the channel named is then joined
        path("/restful/user/userBindApi", r -> {
            State.User u = State.users.get(r.p("mobile"));
            JsonObject c = null;
            for (JsonObject x : u == null ? new ArrayList<JsonObject>() : unlinked(u)) {
                c = x.get("channel").getAsString().equals(r.p("userCenterChannel")) ? x : c;
            }
            boolean ok = u != null && ("2".equals(r.p("userBindType")) ? smsOk(u.mobile, r.p("mcode"))
                    : u.password.equals(plain(r.p("loginPassword")))
                    && (c == null || c.get("password").getAsString().equals(plain(r.p("password")))));
            if (!ok) {
                return "2".equals(r.p("userBindType")) ? apiFail("1009", "短信验证码错误") : apiFail("1004", "登录密码错误");
            }
            if (c != null) {
                c.addProperty("linked", true);
            }
            bindOpenId(u, r.p("openId"));
            signIn(u);
            return api(map("userId", u.userId, "userCenterId", u.userCenterId, "customerId", u.customerId,
                    "mobile", u.mobile, "channel", "0903"));
        });
        // OAuth sign-in (美付宝 / 极信): the code stands for an openId; a bound one signs its user in
        path("/restful/user/oauthUserInfoApi", r -> {
            String openId = "oauth" + r.p("oauthType") + "-" + r.p("code");
            State.User u = boundTo(openId);
            if (u != null) {
                signIn(u);
                return api(map("openId", openId, "mobile", u.mobile, "userId", u.userId,
                        "userCenterId", u.userCenterId, "customerId", u.customerId));
            }
            return map("code", "1007", "msg", "请绑定手机号", "data", map("openId", openId));
        });

        // passport gateway
        gateway("NP015", r -> Base64.getEncoder().encodeToString(captcha(NP015)));
        gateway("NP003", r -> {
            State.User u = State.users.get(r.fund("mobile"));
            return map("code", Reply.API_OK, "msg", "成功", "userId", u == null ? null : u.userId,
                    "registerChannel", u == null ? null : "0903");
        });
        gateway("NP006", r -> {
            if (!r.fund("code").isEmpty() && !captchaOk(NP015, r.fund("code"))) {
                return map("code", "4415", "msg", "图形验证码错误");
            }
            State.sendSms(r.fund("mobile"));
            return map("code", Reply.API_OK, "msg", "短信已发送", "requestToken", State.newId("sms"));
        });
        gateway("NP007", r -> {
            State.User u = State.users.get(r.fund("mobile"));
            if (!r.fund("code").isEmpty() && !captchaOk(NP015, r.fund("code"))) {
                return map("code", "4415", "msg", "图形验证码错误");
            }
            if (u == null || !smsOk(u.mobile, r.fund("verifyCode"))) {
                return map("code", "4418", "msg", u == null ? "该手机号未注册" : "短信验证码错误");
            }
            State.smsCodes.remove(u.mobile);
            u.password = plain(r.fund("newPassword"));
            return map("code", Reply.API_OK, "msg", "密码已重置");
        });
        gateway("NP008", r -> {
            State.User u = null;
            for (State.User x : State.users.values()) {
                if (x.customerId.equals(r.fund("customerId"))) {
                    u = x;
                }
            }
            return u == null ? map("code", "4410", "msg", "客户不存在")
                    : map("code", Reply.API_OK, "msg", "成功", "userId", u.userId, "name", u.realName, "idNo", u.idNo);
        });
        gateway("NP001", r -> {
            String mobile = r.fund("mobile");
            if (!smsOk(mobile, r.fund("code"))) {
                return map("code", "4418", "msg", "短信验证码错误");
            }
            if (State.users.containsKey(mobile)) {
                return map("code", "4416", "msg", "该手机号已注册");
            }
            signUp(mobile, plain(r.fund("loginPassword")));
            return map("code", Reply.API_OK, "msg", "注册成功");
        });
        gateway("NP004", r -> {
            State.User u = State.users.get(r.fund("mobile"));
            if (u == null || !u.password.equals(plain(r.fund("password")))) {
                return map("code", "4411", "msg", "用户名或密码错误");
            }
            signIn(u);
            return map("code", Reply.API_OK, "msg", "登录成功", "userId", u.userId, "customerId", u.customerId);
        });
        gateway("NP010", r -> {
            State.User u = State.userById(r.fund("userId"));
            List<Object> cards = new ArrayList<>();
            if (u != null) {
                for (JsonObject c : u.cards) {
                    // bankNo: the bank's 4-digit number, by which the app keeps the cards of banks it supports
                    JsonObject bank = State.find("banks", "bankCode", s(c, "bankserial", "bankCode"));
                    cards.add(map("cardNo", s(c, "bankacco", "cardNo"), "bankNo", bank == null ? "0000" : bank.get("bankNo").getAsString(),
                            "bankName", s(c, "bankName", "bankname"), "idNo", u.idNo,
                            "reserveMobileNo", s(c, "reserveMobileNo", "mobile")));
                }
            }
            return map("code", Reply.API_OK, "msg", "成功", "count", cards.size(), "cardList", cards);
        });

        // fund gateway: login by certificate number, then the trade accounts of that session
        gateway("P003", r -> {
            State.User u = State.userByIdNo(r.fund("lognumber"));
            if (u == null || u.tradeacco.isEmpty()) {
                return gwFail("ETS-5BP0035", "客户不存在，请先开户");
            }
            u.sessionkey = State.newId("sk");
            return Reply.gwResults("sessionkey", u.sessionkey, "emoneyfundflag", "0", "equeryFirstLogin", 0,
                    "modifyPassword", 0, "originalString", "", "roleValue", 0);
        });
        gateway("C020", r -> {
            State.User u = State.userBySessionkey(r.fund("sessionkey"));
            if (u == null) {
                return gwFail("ETS-2B300", "会话已失效，请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject c : u.cards) {
                list.add(map("tradeacco", u.tradeacco, "bankacco", s(c, "bankacco", "cardNo"),
                        "bankserial", s(c, "bankserial", "bankCode")));
            }
            return Reply.gwResults("tradeaccolist", list);
        });
        accounts();
        bankCardGateways();
    }

    // ---- fund account: opening it with a bank card, its details and changes, CRS tax information

    private static final String[][] PROVINCES = {{"110000", "北京市"}, {"310000", "上海市"}, {"440000", "广东省"}};
    private static final String[][] CITIES = {{"110000", "110100", "北京市"}, {"310000", "310100", "上海市"},
            {"440000", "440100", "广州市"}, {"440000", "440300", "深圳市"}};
    private static final String[][] INDUSTRIES = {{"01", "金融业"}, {"02", "信息技术"}, {"03", "制造业"},
            {"04", "教育"}, {"99", "其他"}};
    private static final String[][] CRS_TYPES = {{"0", "仅为中国税收居民"}, {"1", "仅为非居民"},
            {"2", "既是中国税收居民又是其他国家（地区）税收居民"}};
    private static final String[][] COUNTRIES = {{"156", "中国", "China"}, {"344", "中国香港", "Hong Kong"},
            {"840", "美国", "United States"}, {"826", "英国", "United Kingdom"}, {"392", "日本", "Japan"}};

    private static void accounts() {
        path("/m/v1/user/userPassportInfo", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            // userFlag "1": nothing known yet; "2": name and ID known; "3": also cards bound
            List<Object> cards = new ArrayList<>();
            for (JsonObject c : u.cards) {
                cards.add(map("cardNo", s(c, "bankacco", "cardNo"), "bankName", s(c, "bankName", "bankname"),
                        "bankNo", s(c, "bankserial", "bankCode")));
            }
            String flag = u.idNo.isEmpty() ? "1" : cards.isEmpty() ? "2" : "3";
            return api(map("name", u.realName, "idNo", u.idNo, "userFlag", flag, "returnList", cards));
        });
        path("/m/v1/user/userIdentityFlag", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            return api(map("identityExistFlag", account(u).has("identityExpireTime") ? "0" : "1",
                    "identityExpireFlag", expired(account(u)) ? "1" : "0"));
        });
        // the ID-card upload page (H5, opened in the web view with the passport accessToken): a plain form
        // for both sides of the card and its expiry date; posted (url-encoded: a file field gives its file
        // name, the photos themselves are not kept) it records them for the user of the token
        path("/identityCard", r -> {
            State.User u = State.userByToken(r.p("accessToken"));
            String done = null;
            if (u == null) {
                done = "请先登录";
            } else if ("POST".equals(r.method)) {
                String expire = r.p("expireDate").replace("-", "");
                if (r.p("front").isEmpty() || r.p("back").isEmpty() || !expire.matches("\\d{8}")) {
                    return html("<p>请上传身份证正反面相片并填写有效期</p><p><a href=\"javascript:history.back()\">返回</a></p>");
                }
                JsonObject a = account(u);
                a.addProperty("identityFront", r.p("front"));
                a.addProperty("identityBack", r.p("back"));
                a.addProperty("identityExpireTime", expire);
                StubServer.log("ID card uploaded for " + u.mobile + ", valid to " + expire);
                done = "上传成功，请返回继续";
            }
            return html(done != null ? "<p>" + done + "</p>" : "<form method=\"post\">"
                    + "<input type=\"hidden\" name=\"accessToken\" value=\"" + u.token + "\">"
                    + "<p>身份证正面 <input type=\"file\" name=\"front\" accept=\"image/*\" required></p>"
                    + "<p>身份证反面 <input type=\"file\" name=\"back\" accept=\"image/*\" required></p>"
                    + "<p>有效期至 <input type=\"date\" name=\"expireDate\" required></p>"
                    + "<p><button type=\"submit\">提交</button></p></form>");
        });
        path("/m/v1/bank/getBankProvinceList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] p : PROVINCES) {
                list.add(map("provinceCode", p[0], "provinceName", p[1]));
            }
            return api(map("returnList", list));
        });
        path("/m/v1/bank/getBankCityList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] c : CITIES) {
                if (c[0].equals(r.p("provinceCode"))) {
                    list.add(map("cityCode", c[1], "cityName", c[2]));
                }
            }
            return api(map("returnList", list));
        });
        path("/m/v1/bank/getBankBranchList", r -> {
            JsonObject bank = State.find("banks", "bankCode", r.p("bankCode"));
            String city = r.p("cityName");
            if (bank == null || city.isEmpty()) {
                return apiFail("1002", "请先选择银行和开户城市");
            }
            String name = bank.get("bankName").getAsString() + city.replace("市", "");
            List<Object> list = new ArrayList<>();
            String[] branches = {"分行营业部", "中心支行", "高新区支行"};
            for (int i = 0; i < branches.length; i++) {
                list.add(map("branchBankCode", r.p("bankCode") + r.p("cityCode") + i, "branchBankName", name + branches[i]));
            }
            return api(map("returnList", list));
        });
        path("/m/v2/query/getIndustryList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] i : INDUSTRIES) {
                list.add(map("industryValue", i[0], "industryName", i[1]));
            }
            return api(map("results", list));
        });
        // bank-card check before opening: an SMS code to the card's reserved phone, then its check
        path("/m/v1/user/userSmsVcodeInfo", r -> {
            if (State.user(r) == null) {
                return apiFail("1234", "请先登录");
            }
            if (r.p("bankacco").length() < 12 || r.p("mobile").length() != 11) {
                return apiFail("1003", "银行卡号或手机号不正确");
            }
            State.sendSms(r.p("mobile"));
            String serials = State.newId("AQ") + "/" + State.newId("OS");
            State.<String>bucket("cardSmsSerials").put(r.p("mobile"), serials);
            return api(map("accoreqserial", serials.split("/")[0], "otherserial", serials.split("/")[1]));
        });
        path("/m/v1/user/verifyUserSmsVcode", r -> {
            if (!(r.p("accoreqserial") + "/" + r.p("otherserial")).equals(State.<String>bucket("cardSmsSerials").get(r.p("mobile")))) {
                return apiFail("1010", "验证码已失效，请重新获取");
            }
            return smsOk(r.p("mobile"), r.p("mobileauthcode"))
                    ? api(map("yinliancdcard", "Y" + r.p("bankacco"))) : apiFail("1009", "短信验证码错误");
        });
        path("/m/v2/user/userOpenAcct", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            if (!u.tradeacco.isEmpty()) {
                return apiFail("1005", "您已开户");
            }
            if (!("Y" + r.p("bankacco")).equals(r.p("yinliancdcard"))) {
                return apiFail("1006", "银行卡未通过验证");
            }
            String pwd = plain(r.p("tradepassword"));
            if (!pwd.matches("\\d{6}")) {
                return apiFail("1007", "交易密码须为6位数字");
            }
            u.realName = r.p("customerappellation");
            u.idNo = r.p("identityno");
            u.tradePassword = pwd;
            u.tradeacco = State.newId("TA");
            JsonObject card = new JsonObject();
            card.addProperty("bankacco", r.p("bankacco"));
            card.addProperty("bankserial", r.p("bankserial"));
            JsonObject bank = State.find("banks", "bankCode", r.p("bankserial"));
            card.addProperty("bankName", bank == null ? r.p("brachbank") : bank.get("bankName").getAsString());
            card.addProperty("reserveMobileNo", r.p("handset"));
            card.addProperty("balance", CARD_BALANCE);
            u.cards.add(card);
            JsonObject a = account(u);
            a.addProperty("address", r.p("communicationaddr"));
            a.addProperty("workCode", r.p("workcode"));
            for (String k : new String[] {"actualController", "actualControllerId", "actualBeneficiary", "actualBeneficiaryId"}) {
                a.addProperty(k, r.p(k));
            }
            a.addProperty("actualControllerReason", r.p("actualControllerDetail"));
            a.addProperty("actualBeneficiaryReason", r.p("actualBeneficiaryDetail"));
            StubServer.log("opened fund account " + u.tradeacco + " for " + u.mobile);
            return api(map("tradeacco", u.tradeacco));
        });
        path("/m/v2/user/getHundsunUserInfoDetail", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            if (u.tradeacco.isEmpty()) {
                return apiFail("1238", "请先开户");
            }
            JsonObject a = account(u);
            Map<String, Object> d = map("customerappellation", u.realName, "handset", u.mobile, "idtype", "0",
                    "idno", u.idNo, "fundacco", "F" + u.tradeacco, "custno", u.customerId, "accoStatus", "0",
                    "opendate", "20260101", "riskability", u.riskLevel, "riskQueryState", u.riskLevel.isEmpty() ? 1 : 0,
                    "pubhgflag", "1", "identityExistFlag", a.has("identityExpireTime") ? "0" : "1",
                    "identityExpireFlag", expired(a) ? "1" : "0", "identityExpireTime", s(a, "identityExpireTime", "identityExpireTime"),
                    "additionalInfoExistFlag", s(a, "address", "address").isEmpty() ? "0" : "1",
                    "industryName", industryName(s(a, "workCode", "workCode")), "crsType", 1);
            for (String k : new String[] {"address", "workCode", "actualController", "actualControllerId",
                    "actualControllerReason", "actualBeneficiary", "actualBeneficiaryId", "actualBeneficiaryReason"}) {
                // no beneficiary or controller on record: no ID (null), which the app reads as the holder himself
                d.put(k, k.endsWith("Id") && s(a, k, k).isEmpty() ? null : s(a, k, k));
            }
            JsonObject crs = u.extra.has("crs") ? u.extra.getAsJsonObject("crs") : null;
            d.put("crsInfoExistFlag", crs != null);
            d.put("crsTypeDisplayStr", crs == null ? "" : crsTypeName(s(crs, "crsTyps", "crsTyps")));
            return api(d);
        });
        path("/m/v2/user/modifyHundsunUserInfo", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            if (r.p("address").isEmpty() || r.p("workCode").isEmpty()) {
                return apiFail("1002", "请填写住址和职业");
            }
            JsonObject a = account(u);
            for (String k : new String[] {"address", "workCode", "actualController", "actualControllerId",
                    "actualControllerReason", "actualBeneficiary", "actualBeneficiaryId", "actualBeneficiaryReason"}) {
                a.addProperty(k, r.p(k));
            }
            return api(null);
        });

        // CRS tax residence declaration: the record is kept as sent and given back with the names of its codes
        path("/m/v1/crs/getCrsTypeList", r -> {
            List<Object> list = new ArrayList<>();
            for (String[] t : CRS_TYPES) {
                list.add(map("code", t[0], "desc", t[1]));
            }
            return api(map("results", list));
        });
        path("/m/v1/query/getCountryInfoList", r -> {
            List<Object> all = new ArrayList<>();
            for (String[] c : COUNTRIES) {
                all.add(map("hundsunCode", c[0], "countryNameZh", c[1], "countryNameEn", c[2]));
            }
            return api(map("popularResults", all.subList(0, 3), "totalResults", all));
        });
        path("/m/v1/query/getProvinceOrCityList", r -> {
            List<Object> list = new ArrayList<>();
            if (r.p("provinceCode").isEmpty()) {
                for (String[] p : PROVINCES) {
                    list.add(map("hundsunCode", p[0], "provinceName", p[1]));
                }
            } else {
                for (String[] c : CITIES) {
                    if (c[0].equals(r.p("provinceCode"))) {
                        list.add(map("hundsunCode", c[1], "cityBelongHundsunCode", c[0], "cityName", c[2]));
                    }
                }
            }
            return api(map("results", list));
        });
        path("/m/v1/crs/addCrsInfo", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            if (r.json == null || crsTypeName(s(r.json, "crsTyps", "crsTyps")).isEmpty()) {
                return apiFail("1002", "请选择税收居民身份");
            }
            JsonObject crs = r.json.deepCopy();
            crs.addProperty("jsonId", s(crs, "jsonId", "jsonId").isEmpty() ? State.newId("crs") : s(crs, "jsonId", "jsonId"));
            crs.addProperty("crsTypsStr", crsTypeName(s(crs, "crsTyps", "crsTyps")));
            u.extra.add("crs", crs);
            return api(null);
        });
        path("/m/v1/crs/getCrsInfo", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return apiFail("1234", "请先登录");
            }
            if (!u.extra.has("crs")) {
                return api(null);
            }
            // the record as kept, with the names of its codes: a city or province picked from the list
            // is a code, one typed is a name
            JsonObject crs = u.extra.getAsJsonObject("crs").deepCopy();
            String bornCity = s(crs, "bornCity", "bornCity");
            String bornProvince = placeName(PROVINCES, 0, bornCity);
            String city = s(crs, "currentWorkCity", "currentWorkCity");
            String cityName = placeName(CITIES, 1, city);
            crs.addProperty("bornCountryStr", placeName(COUNTRIES, 0, s(crs, "bornCountryCode", "bornCountryCode")));
            crs.addProperty("bornCityCode", bornProvince.isEmpty() ? "" : bornCity);
            crs.addProperty("bornCityStr", bornProvince.isEmpty() ? bornCity : bornProvince);
            crs.addProperty("currentWorkCountryCode", s(crs, "currentCountryCode", "currentCountryCode"));
            crs.addProperty("currentWorkCountryStr", placeName(COUNTRIES, 0, s(crs, "currentCountryCode", "currentCountryCode")));
            crs.addProperty("currentWorkProviceStr", placeName(PROVINCES, 0, s(crs, "currentWorkProviceCode", "currentWorkProviceCode")));
            crs.addProperty("currentWorkCityCode", cityName.isEmpty() ? "" : city);
            crs.addProperty("currentWorkCityStr", cityName.isEmpty() ? city : cityName);
            if (crs.has("taxInfoList") && crs.get("taxInfoList").isJsonArray()) {
                for (JsonElement t : crs.getAsJsonArray("taxInfoList")) {
                    t.getAsJsonObject().addProperty("taxCountryStr",
                            placeName(COUNTRIES, 0, s(t.getAsJsonObject(), "taxCountryCode", "taxCountryCode")));
                }
            }
            return api(crs);
        });
    }

    // ---- the older bank-card flows on the gateways: account opening (B040, B041, C037, NP009,
    // NP011, N016), password reset by bank card (C029), HS logout (P004) and the risk survey (C004, C005)

    private static final String[][] RISK_QUESTIONS = {{"1", "您的年龄是？", "30岁以下", "30-50岁", "50岁以上"},
            {"2", "您的投资经验是？", "无经验", "1-3年", "3年以上"},
            {"3", "您能承受的最大亏损是？", "5%以内", "5%-20%", "20%以上"}};

    private static void bankCardGateways() {
        gateway("B040", r -> {
            if (r.fund("bankacco").length() < 12 || r.fund("mobile").length() != 11) {
                return gwFail("ETS-5BP1003", "银行卡号或手机号不正确");
            }
            State.sendSms(r.fund("mobile"));
            return Reply.gwResults("accoreqserial", State.newId("AQ"), "otherserial", State.newId("OS"));
        });
        gateway("B041", r -> smsOk(r.fund("mobile"), r.fund("mobileauthcode"))
                ? Reply.gwResults("yinliancdcard", "Y" + r.fund("bankacco"))
                : gwFail("ETS-5BP1009", "短信验证码错误"));
        gateway("N016", r -> {
            JsonObject bank = State.find("banks", "bankCode", r.fund("bankNo"));
            if (bank == null || r.fund("city").isEmpty()) {
                return map("code", "1002", "msg", "请先选择银行和开户城市");
            }
            List<Object> list = new ArrayList<>();
            String[] branches = {"分行营业部", "中心支行"};
            for (int i = 0; i < branches.length; i++) {
                list.add(map("branchBankCode", r.fund("bankNo") + i, "branchBankName",
                        bank.get("bankName").getAsString() + r.fund("city").replace("市", "") + branches[i]));
            }
            return map("code", Reply.GW_OK, "msg", "成功", "returnList", list);
        });
        gateway("C037", r -> {
            State.User u = State.user(r);
            if (u == null) {
                u = State.users.get(r.fund("handset"));
            }
            if (u == null) {
                return gwFail("ETS-5BP0035", "客户不存在");
            }
            if (!u.tradeacco.isEmpty()) {
                return gwFail("ETS-5BP1005", "您已开户");
            }
            if (!("Y" + r.fund("bankacco")).equals(r.fund("yinliancdcard"))) {
                return gwFail("ETS-5BP1006", "银行卡未通过验证");
            }
            if (!r.fund("tradepassword").matches("\\d{6}")) {
                return gwFail("ETS-5BP1007", "交易密码须为6位数字");
            }
            u.realName = r.fund("customerappellation");
            u.idNo = r.fund("identityno");
            u.tradePassword = r.fund("tradepassword");
            u.tradeacco = State.newId("TA");
            JsonObject card = new JsonObject();
            card.addProperty("bankacco", r.fund("bankacco"));
            card.addProperty("bankserial", r.fund("bankserial"));
            card.addProperty("bankName", r.fund("bankname"));
            card.addProperty("reserveMobileNo", r.fund("handset"));
            card.addProperty("balance", CARD_BALANCE);
            u.cards.add(card);
            return Reply.gwResults("tradeacco", u.tradeacco);
        });
        // passport real-name check (NP009) and card binding (NP011) after the gateway opening
        gateway("NP009", r -> {
            State.User u = State.userById(r.fund("userId"));
            return u == null ? map("code", "4410", "msg", "客户不存在")
                    : map("code", Reply.API_OK, "msg", "成功", "customerId", u.customerId);
        });
        gateway("NP011", r -> {
            for (State.User u : State.users.values()) {
                if (u.customerId.equals(r.fund("customerId"))) {
                    return map("code", Reply.API_OK, "msg", "成功");
                }
            }
            return map("code", "4410", "msg", "客户不存在");
        });
        gateway("C029", r -> {
            State.User u = null;
            for (State.User x : State.users.values()) {
                if (!x.idNo.isEmpty() && x.idNo.equals(r.fund("idno")) && x.realName.equals(r.fund("custname"))) {
                    u = x;
                }
            }
            if (u == null) {
                return gwFail("ETS-5BP0035", "客户不存在");
            }
            u.password = plain(r.fund("newpwd"));
            return Reply.gwResults();
        });
        gateway("P004", r -> {
            State.User u = State.userBySessionkey(r.fund("sessionkey"));
            if (u == null) {
                return gwFail("ETS-2B300", "会话已失效");
            }
            u.sessionkey = "";
            return Reply.gwResults();
        });
        gateway("C004", r -> {
            if (State.user(r) == null) {
                return gwFail("ETS-2B300", "会话已失效，请重新登录");
            }
            List<Object> list = new ArrayList<>();
            for (String[] q : RISK_QUESTIONS) {
                List<Object> items = new ArrayList<>();
                for (int i = 2; i < q.length; i++) {
                    items.add(map("itemtitle", q[i], "itemvalue", String.valueOf((char) ('A' + i - 2))));
                }
                list.add(map("qno", q[0], "qtitle", q[1], "qitem", items));
            }
            return Reply.gwResults("risklist", list);
        });
        gateway("C005", r -> {
            State.User u = State.user(r);
            if (u == null) {
                return gwFail("ETS-2B300", "会话已失效，请重新登录");
            }
            JsonObject answers = StubServer.GSON.fromJson(
                    new String(Base64.getMimeDecoder().decode(r.fund("qnoandanswer")), "UTF-8"), JsonObject.class);
            if (answers == null || answers.size() < RISK_QUESTIONS.length) {
                return gwFail("ETS-5BP1010", "请回答全部问题");
            }
            int score = 0;
            for (String k : answers.keySet()) {
                score += answers.get(k).getAsString().charAt(0) - 'A';
            }
            u.riskLevel = String.valueOf(1 + score * 4 / (2 * RISK_QUESTIONS.length));
            // the gateway's code for that level, as the survey screen reads it (1 安全, 2 稳健, 3 进取, 4 保守, 5 积极)
            return Reply.gwResults("riskability", String.valueOf("14253".charAt(Integer.parseInt(u.riskLevel) - 1)));
        });
    }

    /** Whether the ID card uploaded has passed its expiry date (yyyyMMdd). */
    private static boolean expired(JsonObject account) {
        String t = s(account, "identityExpireTime", "identityExpireTime");
        return !t.isEmpty() && t.compareTo(LocalDate.now().format(DateTimeFormatter.BASIC_ISO_DATE)) < 0;
    }

    private static Reply.Raw html(String body) throws Exception {
        return new Reply.Raw("text/html;charset=utf-8", ("<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
                + "<meta name=\"viewport\" content=\"width=device-width\"><title>上传身份证</title></head><body>"
                + "<h3>上传身份证相片</h3>" + body + "</body></html>").getBytes("UTF-8"));
    }

    /** The user's fund-account details (address, work, beneficiary, controller), kept in extra. */
    private static JsonObject account(State.User u) {
        if (!u.extra.has("account")) {
            u.extra.add("account", new JsonObject());
        }
        return u.extra.getAsJsonObject("account");
    }

    private static String industryName(String code) {
        for (String[] i : INDUSTRIES) {
            if (i[0].equals(code)) {
                return i[1];
            }
        }
        return "";
    }

    /** The name in a table row whose column at holds the code (the column after it), or "". */
    private static String placeName(String[][] table, int at, String code) {
        for (String[] t : table) {
            if (t[at].equals(code)) {
                return t[at + 1];
            }
        }
        return "";
    }

    private static String crsTypeName(String code) {
        for (String[] t : CRS_TYPES) {
            if (t[0].equals(code)) {
                return t[1];
            }
        }
        return "";
    }

    // ---- users and sessions

    static State.User signUp(String mobile, String password) {
        State.User u = new State.User();
        u.mobile = mobile;
        u.password = password;
        u.userId = State.newId("");
        u.userCenterId = State.newId("");
        u.customerId = State.newId("");
        State.users.put(mobile, u);
        StubServer.log("registered " + mobile);
        return u;
    }

    /** The accounts of other channels on the user's number not yet joined to the fund account
     * (extra "accounts": channel, password, linked). */
    static List<JsonObject> unlinked(State.User u) {
        List<JsonObject> list = new ArrayList<>();
        if (u.extra.has("accounts")) {
            for (JsonElement e : u.extra.getAsJsonArray("accounts")) {
                JsonObject a = e.getAsJsonObject();
                if (!a.has("linked") || !a.get("linked").getAsBoolean()) {
                    list.add(a);
                }
            }
        }
        return list;
    }

    /** A fund-app login form keeps the passport token the app holds (the passport API issues it); a new one only when none. */
    static void signIn(State.User u) {
        if (u.token.isEmpty()) {
            u.token = State.newId("token");
        }
    }

    /** Binds an OAuth openId (美付宝, 极信 ...) to the user: each openId keeps its own, so a user may have several. */
    static void bindOpenId(State.User u, String openId) {
        if (!openId.isEmpty()) {
            State.<String>bucket("openIds").put(openId, u.userId);
        }
    }

    /** The user an OAuth openId is bound to, or null. */
    static State.User boundTo(String openId) {
        String userId = State.<String>bucket("openIds").get(openId);
        return userId == null ? null : State.userById(userId);
    }

    /** A card field, or its other name (cards come from the seed and from the account-opening part). */
    private static String s(JsonObject o, String field, String orField) {
        String v = o.has(field) && !o.get(field).isJsonNull() ? o.get(field).getAsString() : "";
        return v.isEmpty() && o.has(orField) && !o.get(orField).isJsonNull() ? o.get(orField).getAsString() : v;
    }

    // ---- codes

    private static boolean smsOk(String mobile, String code) {
        return !code.isEmpty() && code.equals(State.smsCodes.get(mobile));
    }

    private static boolean captchaOk(String token, String code) {
        String want = State.imageCodes.get(token);
        return want != null && want.equalsIgnoreCase(code.trim());
    }

    /** Issues a 4-digit image code under the token and returns it as a PNG showing the digits. */
    private static byte[] captcha(String token) throws Exception {
        String code = String.format("%04d", (long) (Math.random() * 10000));
        State.imageCodes.put(token, code);
        StubServer.log("image code " + token + ": " + code);
        // digits 0-9 as 3x5 pixel masks, row by row
        int[] font = {0x7B6F, 0x2C97, 0x73E7, 0x73CF, 0x5BC9, 0x79CF, 0x79EF, 0x7249, 0x7BEF, 0x7BCF};
        BufferedImage img = new BufferedImage(80, 30, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setColor(new Color(0xEEEEEE));
        g.fillRect(0, 0, 80, 30);
        g.setColor(new Color(0x1A237E));
        for (int i = 0; i < 4; i++) {
            int mask = font[code.charAt(i) - '0'];
            for (int bit = 0; bit < 15; bit++) {
                if ((mask >> (14 - bit) & 1) != 0) {
                    g.fillRect(6 + i * 19 + bit % 3 * 4, 5 + bit / 3 * 4, 4, 4);
                }
            }
        }
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }

    // ---- passwords

    /** The password as typed: undoes the app's AES encoding (EncodeForAPP), else returns it unchanged. */
    static String plain(String sent) {
        try {
            byte[] bytes = Base64.getMimeDecoder().decode(sent);
            Cipher aes = Cipher.getInstance("AES/CBC/PKCS5Padding");
            aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec("AES_KEY_16_BYTES".getBytes("UTF-8"), "AES"),
                    new IvParameterSpec("AES_IV_PLACEHOLD".getBytes("UTF-8")));
            return new String(aes.doFinal(bytes), "UTF-8");
        } catch (Exception | Error e) {
            return sent;
        }
    }
}
