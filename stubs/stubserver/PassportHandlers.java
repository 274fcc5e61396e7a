/*
 * Stand-in for the sign-in service behind the passport module (GomeApi, Retrofit Response
 * envelopes {code, msg, success, data}, "200" = success): image codes, SMS codes, register, login
 * (password, and SMS check for group accounts on their first app login), logout, forgotten and
 * changed passwords, store-member reset, phone-number change in its steps, bank cards, OAuth and
 * user info. Passwords arrive RSA-encrypted with the app's public key and are decrypted with the
 * matching private key below. Codes it issues are logged and kept in State for callers to read.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.awt.Color;
import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

import javax.crypto.Cipher;
import javax.imageio.ImageIO;

public final class PassportHandlers {

    private static final String PRIVATE_KEY = "MIICdgIBADANBgkqhkiG9w0BAQEFAASCAmAwggJcAgEAAoGBAMsLNDbB7pW5qSpaMvtmceY5ewnWhTjCDeaZaWhF9sQfvPlDZFhOFDcYt16+7mx9pTfBi3oVd2xWunCTYrH/jCrPned3dmvM35+7nI44WVZm45vh6NvVmCb0jnAqPv+OAWnosx8vYD7yFy1qV6yw4Tcr3YkQxdaz1JH2X4vuJ2UjAgMBAAECgYBC/cxZcLz+S4aEAcSma9OSqU5uHYhRBL2/YsiDbeoQJYSdHV4jQIes8gu2R/q0cvQrJEGXozOG3EqhUA+VOQKOmrMEpStosjhO1iG2O680eeq3EYUK868+1TiV1WGA34GtykN+bg5cRO/XXg1xK3GLRXSFZ5yjL1nJj76A5DNDkQJBAPNowczg/y7VBm/TreazL56ZUi3s8eO0/vmT2hNmyHCVG6sw9p+ponqkIfO8PMx9zxABmPjVfYKO6ubdApxF6tsCQQDVi+y6rC5P0cgXY7eohS1jIictUrm3Cz/j4CMDHc2po/tp4OlbYudkxxB18kmCutG3A9Bo/WXNKOVmVpHcBO1ZAkAIXEHD0rqRFjoJX0Dq2p65GNUMxMWuJ4pWcjCcV/xseYKgx6bA5yewhLCx2XZRI8UX7KYfbd3IvTXuRgsP6QrfAkEAnbu1KE12B89UlLI7Pmbgl5DqjzfDpcjRcGhmdC7Xcq6FTjerJq1vbaj8J6LHWaDUtvJCRsqlH11N1MGtC284QQJAJgtgdhs9R32dyaEw/nTaL8DmdXQUj6himWGk2aBrAlJ7VBs0GExva3lH0K1ACUfJBu4onqeGm7BrRCC8wwmwJQ==";

    static final String BAD_IMAGE_CODE = "4401";
    static final String BAD_SMS_CODE = "4402";
    static final String BAD_PASSWORD = "4403";
    static final String NOT_REGISTERED = "4404";
    static final String REGISTERED = "4405";
    static final String NEED_SMS_CHECK = "4412";
    static final String OAUTH_UNBOUND = "4419";

    private static final Random RANDOM = new Random();

    private PassportHandlers() {
    }

    public static void register() {
        StubServer.path("/api/v1/imageCaptcha", PassportHandlers::imageCaptcha);
        StubServer.path("/api/v1/checkImageCaptcha", r -> imageCodeOk(r.p("token"), r.p("captcha"))
                ? Reply.resp(null) : Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误"));
        StubServer.path("/api/v1/sendRegisterSmsCaptcha", r -> {
            if (!imageCodeOk(r.p("captcha_token"), r.p("imageCaptcha"))) {
                return Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误");
            }
            if (State.users.containsKey(r.p("mobile"))) {
                return Reply.respFail(REGISTERED, "该手机号已注册");
            }
            return sms(r.p("mobile"));
        });
        StubServer.path("/api/v1/sendSmsCaptcha", r -> sms(r.p("mobile")));
        StubServer.path("/api/v2/users/smsCaptcha", r -> imageCodeOk(r.p("captcha_token"), r.p("captcha_answer"))
                ? sms(r.p("mobile")) : Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误"));
        StubServer.path("/api/v1/resetPassword/getVerifyCode", r -> {
            if (!imageCodeOk(r.p("token"), r.p("captcha"))) {
                return Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误");
            }
            if (!State.users.containsKey(r.p("mobile"))) {
                return Reply.respFail(NOT_REGISTERED, "该手机号未注册");
            }
            return sms(r.p("mobile"));
        });
        // "200": no such account; "0": an account exists. An openId a 4419 gave out waits for this number's sign-in.
        StubServer.path("/api/v1/checkMobile", r -> {
            if (oauthPending().containsKey(r.p("openId"))) {
                oauthPending().put(r.p("openId"), r.p("mobile"));
            }
            return State.users.containsKey(r.p("mobile"))
                    ? Reply.map("code", "0", "msg", "该手机号已注册", "success", true, "data", Reply.map("ifAuthorize", "Y"))
                    : Reply.map("code", "200", "msg", "该手机号未注册", "success", true, "data", null);
        });
        StubServer.path("/api/v1/checkSmsCaptcha", r -> smsOk(r.p("mobile"), r.p("smsCaptchaToken"), r.p("smsCaptcha"))
                ? Reply.resp(null) : Reply.respFail(BAD_SMS_CODE, "短信验证码错误"));
        StubServer.path("/api/v1/register/submit", PassportHandlers::registerUser);
        StubServer.path("/api/v1/login", PassportHandlers::login);
        StubServer.path("/api/v1/verifySmsCaptcha", r -> {
            State.User u = State.users.get(r.p("mobile"));
            if (u == null || !smsOk(r.p("mobile"), r.p("token"), r.p("captcha"))) {
                return Reply.respFail(BAD_SMS_CODE, "短信验证码错误");
            }
            u.extra.remove("groupAccount");
            return Reply.resp(null);
        });
        StubServer.path("/api/v1/logout", r -> {
            State.User u = State.userByToken(r.p("accessToken"));
            if (u != null) {
                sessions().values().remove(u.mobile);
                u.token = "";
            }
            return Reply.resp(null);
        });
        // the code stands for an openId: a bound one signs its user in, else 4419 asks to sign in with a number
        StubServer.path("/api/v1/oauthUserInfoApi", r -> {
            String openId = "oauth" + r.p("oauthType") + "-" + r.p("code");
            State.User u = UserHandlers.boundTo(openId);
            if (u != null) {
                return Reply.resp(loginBean(u));
            }
            oauthPending().putIfAbsent(openId, "");
            return Reply.map("code", OAUTH_UNBOUND, "msg", "请绑定手机号", "success", false, "data", Reply.map("openId", openId));
        });
        StubServer.path("/api/v1/resetPassword/checkSmsCaptcha", r -> smsOk(r.p("mobile"), r.p("smsMessageToken"), r.p("verifyCode"))
                ? Reply.resp(null) : Reply.respFail(BAD_SMS_CODE, "短信验证码错误"));
        StubServer.path("/api/v1/resetPassword/setNewPassword", r -> {
            State.User u = State.users.get(r.p("mobile"));
            if (u == null || !smsOk(r.p("mobile"), r.p("requestToken"), r.p("verifyCode"))) {
                return Reply.respFail(BAD_SMS_CODE, "短信验证码错误");
            }
            u.password = decrypt(r.p("newPassword"));
            consumeSms(u.mobile);
            return Reply.resp(null);
        });
        StubServer.path("/api/v1/changePassword/checkOldPwd", r -> {
            State.User u = caller(r);
            return u != null && u.password.equals(decrypt(r.p("oldPassword")))
                    ? Reply.resp(null) : Reply.respFail(BAD_PASSWORD, "原密码错误");
        });
        StubServer.path("/api/v1/changePassword/modifyLoginPwd", r -> {
            State.User u = caller(r);
            if (u == null || !u.password.equals(decrypt(r.p("oldPassword")))) {
                return Reply.respFail(BAD_PASSWORD, "原密码错误");
            }
            u.password = decrypt(r.p("newPassword"));
            return Reply.resp(null);
        });
        StubServer.path("/api/v1/shopStoresForgetPwd", r -> {
            State.User u = State.users.get(r.p("reservedMobile"));
            if (u == null || r.p("shopStoreNo").isEmpty()) {
                return Reply.respFail(NOT_REGISTERED, "会员卡号或预留手机号不正确");
            }
            u.password = String.format("%08d", RANDOM.nextInt(100000000));
            StubServer.log("new password for " + u.mobile + ": " + u.password);
            return Reply.resp(null);
        });
        StubServer.path("/v1/modifyMobileCheck", r -> {
            State.User u = caller(r);
            if (u == null) {
                return Reply.respFail("401", "请先登录");
            }
            flow(u).clear();
            return Reply.resp(checkBean(u, 0, ""));
        });
        StubServer.path("/v1/userMobileUpdate", PassportHandlers::mobileUpdate);
        // UserApi
        StubServer.path("/v1/user/info", r -> {
            State.User u = caller(r);
            return u == null ? Reply.respFail("401", "请先登录") : Reply.resp(Reply.map("userId", u.userId,
                    "userCenterId", u.userCenterId, "mobile", u.mobile, "realName", u.realName));
        });
        StubServer.path("/v1/getCustomerCards", r -> {
            State.User u = caller(r);
            if (u == null) {
                return Reply.respFail("401", "请先登录");
            }
            List<Object> list = new ArrayList<>();
            for (JsonObject c : u.cards) {
                list.add(Reply.map("cardNo", str(c, "cardNo", str(c, "bankacco", "")), "bankName", str(c, "bankName", ""),
                        "cardType", str(c, "cardType", "储蓄卡")));
            }
            return Reply.resp(Reply.map("list", list));
        });
    }

    // ---- codes

    private static Object imageCaptcha(Req r) throws Exception {
        String token = State.newId("captcha");
        String code = String.format("%04d", RANDOM.nextInt(10000));
        State.imageCodes.put(token, code);
        StubServer.log("image code " + token + ": " + code);
        BufferedImage image = new BufferedImage(80, 32, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(Color.WHITE);
        g.fillRect(0, 0, 80, 32);
        g.setColor(Color.DARK_GRAY);
        g.setFont(new Font(Font.MONOSPACED, Font.BOLD, 22));
        g.drawString(code, 12, 24);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(image, "png", png);
        return Reply.resp(Reply.map("token", token, "captcha", Base64.getEncoder().encodeToString(png.toByteArray())));
    }

    static boolean imageCodeOk(String token, String code) {
        String expected = State.imageCodes.get(token);
        return expected != null && expected.equalsIgnoreCase(code);
    }

    /** Sends an SMS code; the answer's smsMessageToken (also requestToken) names it. */
    private static Object sms(String mobile) {
        if (mobile.isEmpty()) {
            return Reply.respFail(NOT_REGISTERED, "请输入手机号");
        }
        State.sendSms(mobile);
        String token = State.newId("sms");
        smsTokens().put(mobile, token);
        return Reply.resp(Reply.map("smsMessageToken", token));
    }

    static boolean smsOk(String mobile, String token, String code) {
        return !code.isEmpty() && code.equals(State.smsCodes.get(mobile)) && token.equals(smsTokens().get(mobile));
    }

    private static void consumeSms(String mobile) {
        State.smsCodes.remove(mobile);
        smsTokens().remove(mobile);
    }

    private static Map<String, String> smsTokens() {
        return State.bucket("passportSmsTokens");
    }

    /** openId given out with a 4419 → the mobile checked with it on the login page ("" until then). */
    private static Map<String, String> oauthPending() {
        return State.bucket("passportOauthPending");
    }

    /** sessionId (sent back as the Cookie sessionId) → mobile. */
    private static Map<String, String> sessions() {
        return State.bucket("passportSessions");
    }

    // ---- accounts

    private static Object registerUser(Req r) throws Exception {
        String mobile = r.p("mobile");
        if (State.users.containsKey(mobile)) {
            return Reply.respFail(REGISTERED, "该手机号已注册");
        }
        if (!smsOk(mobile, r.p("mobileCaptchaToken"), r.p("mobileCaptcha"))) {
            return Reply.respFail(BAD_SMS_CODE, "短信验证码错误");
        }
        consumeSms(mobile);
        State.User u = new State.User();
        u.mobile = mobile;
        u.password = decrypt(r.p("password"));
        u.userId = State.newId("U");
        u.userCenterId = State.newId("UC");
        u.customerId = State.newId("C");
        if (!r.p("inviteMobile").isEmpty()) {
            u.extra.addProperty("inviteMobile", r.p("inviteMobile"));
        }
        State.users.put(mobile, u);
        return Reply.resp(loginBean(u));
    }

    private static Object login(Req r) throws Exception {
        if (!r.p("token").isEmpty() && !imageCodeOk(r.p("token"), r.p("captcha"))) {
            return Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误");
        }
        State.User u = State.users.get(r.p("username"));
        if (u == null) {
            return Reply.respFail(NOT_REGISTERED, "该手机号未注册");
        }
        if (!u.password.equals(decrypt(r.p("password")))) {
            return Reply.respFail(BAD_PASSWORD, "用户名或密码错误");
        }
        // An account opened outside the app logs in here first after an SMS check.
        if (u.extra.has("groupAccount")) {
            return Reply.respFail(NEED_SMS_CHECK, "首次登录请验证手机号");
        }
        return Reply.resp(loginBean(u));
    }

    private static Map<String, Object> loginBean(State.User u) {
        // an openId checked with this number after a 4419 is bound to the user signing in
        for (Map.Entry<String, String> e : oauthPending().entrySet()) {
            if (e.getValue().equals(u.mobile)) {
                UserHandlers.bindOpenId(u, e.getKey());
                oauthPending().remove(e.getKey());
            }
        }
        u.token = State.newId("token");
        String sessionId = State.newId("session");
        sessions().put(sessionId, u.mobile);
        return Reply.map("sessionId", sessionId, "accessToken", u.token, "ifShowCoupon", "N", "openId", null,
                "user", Reply.map("passportUserId", u.userId, "passportUserCenterId", u.userCenterId, "mobile", u.mobile));
    }

    /** The signed-in user: by the Cookie sessionId, then the token, then the mobile sent. */
    static State.User caller(Req r) {
        for (String part : r.header("Cookie").split(";")) {
            String[] kv = part.trim().split("=", 2);
            if (kv.length == 2 && "sessionId".equals(kv[0]) && sessions().containsKey(kv[1])) {
                return State.users.get(sessions().get(kv[1]));
            }
        }
        State.User u = State.userByToken(r.token());
        return u != null ? u : State.users.get(r.p("mobile"));
    }

    // ---- phone change: each check passed is kept; the new number needs the checks of its type

    private static Set<String> flow(State.User u) {
        Map<String, Set<String>> flows = State.bucket("passportMobileFlows");
        return flows.computeIfAbsent(u.userId, k -> new HashSet<>());
    }

    private static Map<String, Object> checkBean(State.User u, int step, String requestToken) {
        return Reply.map("step", step, "userId", u.userId, "uuid", u.userCenterId, "accessToken", u.token,
                "requestToken", requestToken, "bindCard", !u.cards.isEmpty());
    }

    private static Object mobileUpdate(Req r) throws Exception {
        State.User u = State.userById(r.p("userId"));
        if (u == null) {
            return Reply.respFail("401", "请先登录");
        }
        int step = r.p("step").isEmpty() ? 0 : Integer.parseInt(r.p("step"));
        Set<String> passed = flow(u);
        String newMobile = r.p("newMobile");
        if (!r.p("password").isEmpty()) {
            if (!u.password.equals(decrypt(r.p("password")))) {
                return Reply.respFail(BAD_PASSWORD, "登录密码错误");
            }
            passed.add("password");
        } else if (!r.p("idNo").isEmpty() || !r.p("realName").isEmpty()) {
            if (u.idNo.isEmpty() || !u.idNo.equalsIgnoreCase(r.p("idNo")) || !u.realName.equals(r.p("realName"))) {
                return Reply.respFail("4406", "身份信息不正确");
            }
            passed.add("id");
        } else if (!newMobile.isEmpty() && !r.p("captchaToken").isEmpty()) {
            if (!imageCodeOk(r.p("captchaToken"), r.p("captcha"))) {
                return Reply.respFail(BAD_IMAGE_CODE, "图形验证码错误");
            }
            if (!checksDone(r.p("modifyType"), passed, u)) {
                return Reply.respFail("4407", "请先完成身份验证");
            }
            if (State.users.containsKey(newMobile)) {
                return Reply.respFail(REGISTERED, "该手机号已注册");
            }
            Map<String, Object> sent = smsData(newMobile);
            return Reply.resp(checkBean(u, step, (String) sent.get("smsMessageToken")));
        } else if (!newMobile.isEmpty()) {
            if (!checksDone(r.p("modifyType"), passed, u) || !smsOk(newMobile, r.p("requestToken"), r.p("verifyCode"))) {
                return Reply.respFail(BAD_SMS_CODE, "短信验证码错误");
            }
            consumeSms(newMobile);
            State.users.remove(u.mobile);
            u.mobile = newMobile;
            State.users.put(newMobile, u);
            passed.clear();
        } else if (!r.p("verifyCode").isEmpty()) {
            if (!smsOk(u.mobile, r.p("requestToken"), r.p("verifyCode"))) {
                return Reply.respFail(BAD_SMS_CODE, "短信验证码错误");
            }
            consumeSms(u.mobile);
            passed.add("oldMobile");
        } else {
            Map<String, Object> sent = smsData(u.mobile);
            return Reply.resp(checkBean(u, step, (String) sent.get("smsMessageToken")));
        }
        return Reply.resp(checkBean(u, step, r.p("requestToken")));
    }

    private static boolean checksDone(String modifyType, Set<String> passed, State.User u) {
        boolean identity = passed.contains("password") && (u.cards.isEmpty() || passed.contains("id"));
        if ("mobile".equals(modifyType)) {
            return passed.contains("oldMobile") && (passed.contains("password") || passed.contains("id"));
        }
        return identity;
    }

    @SuppressWarnings("unchecked")
    private static Map<String, Object> smsData(String mobile) {
        return (Map<String, Object>) ((Map<String, Object>) sms(mobile)).get("data");
    }

    // ---- helpers

    static String decrypt(String base64) throws Exception {
        if (base64.isEmpty()) {
            return "";
        }
        PrivateKey key = KeyFactory.getInstance("RSA").generatePrivate(
                new PKCS8EncodedKeySpec(Base64.getDecoder().decode(PRIVATE_KEY)));
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.DECRYPT_MODE, key);
        return new String(cipher.doFinal(Base64.getMimeDecoder().decode(base64)), StandardCharsets.UTF_8);
    }

    /** The field as text, or the fallback when it is absent. */
    private static String str(JsonObject o, String name, String fallback) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? fallback : e.getAsString();
    }
}
