/*
 * Stand-in sign-in forms of the fund app and its customer info (the passport API itself is in
 * PassportHandlers): the fund API session exchange and logout; GomeFundApi's account details; the /restful/user
 * forms (image and SMS codes, is-registered, register, login, password reset); the passport
 * gateway (NP001 register with the SMS code, NP003 is-registered, NP004 login, NP006 SMS, NP007 password reset,
 * NP008 customer info, NP010 bound cards, NP015 image code);
 * the fund gateway login P003 (by certificate number) and trade accounts C020 of its session.
 * Passwords are kept as typed; the app's AES encoding (EncodeForAPP) is undone before comparing.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Base64;
import java.util.List;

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
        path("/restful/user/userInfoApi", r -> api(map("mobile", r.p("mobile"), "userCenterChannelCode", "0903",
                "userCenterCode", State.users.containsKey(r.p("mobile")) ? "1" : "0")));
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
            return api(null);
        });
        path("/restful/user/userLoginApi", r -> {
            State.User u = State.users.get(r.p("mobile"));
            if (u == null || !u.password.equals(plain(r.p("password")))) {
                return map("code", "1004", "msg", "登录密码错误", "data", map("mobile", r.p("mobile"), "residueDegree", ""));
            }
            signIn(u);
            return api(map("smsFlag", "N", "verifyPasswdFlag", "N", "userId", u.userId, "residueDegree", "",
                    "customerId", u.customerId, "userStaus", "1", "channel", "0903", "mobile", u.mobile,
                    "attempts", "0", "openId", r.p("openId"), "userCenterChannel", "0903", "userCenterId", u.userCenterId));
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
                    cards.add(map("cardNo", s(c, "bankacco", "cardNo"), "bankNo", s(c, "bankserial", "bankCode"),
                            "bankName", s(c, "bankName", "bankname"), "idNo", u.idNo,
                            "reserveMobileNo", s(c, "reserveMobileNo", "mobile")));
                }
            }
            return map("code", Reply.API_OK, "msg", "成功", "count", cards.size(), "cardList", cards);
        });

        // fund gateway: login by certificate number, then the trade accounts of that session
        gateway("P003", r -> {
            State.User u = null;
            for (State.User x : State.users.values()) {
                if (!x.idNo.isEmpty() && x.idNo.equals(r.fund("lognumber"))) {
                    u = x;
                }
            }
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

    /** A new passport token for a fund-app login form (the passport API issues its own). */
    static void signIn(State.User u) {
        u.token = State.newId("token");
    }

    /** A card field, or its other name (cards come from the seed and from the account-opening part). */
    private static String s(JsonObject o, String field, String orField) {
        String v = o.has(field) ? o.get(field).getAsString() : "";
        return v.isEmpty() && o.has(orField) ? o.get(orField).getAsString() : v;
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
