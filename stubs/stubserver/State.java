/*
 * The stand-in server's state, in memory: the seed data from stubs/stubserver/data.json (funds with
 * net-value history, banks, products, seeded users ...), the users and their sessions, the SMS and
 * image codes issued (also logged, for a caller to read), one map per part for anything else, and the
 * clock that orders are stamped by (a test may fix it). reset() goes back to the seed. Requests are answered one at a time under this class's lock
 * (StubServer.serve), so parallel requests never change a user's extra JSON together.
 */
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Clock;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicLong;

public final class State {

    /** A signed-up user. token: passport access token; sessionkey: fund-gateway session. */
    public static final class User {
        public String mobile;
        public String password;
        public String userId;
        public String userCenterId;
        public String customerId;
        public String realName = "";
        public String idNo = "";
        public String token = "";
        public String sessionkey = "";
        /** Opened fund account: trade account, client risk level; bound bank cards. */
        public String tradeacco = "";
        public String riskLevel = "";
        public String tradePassword = "";
        public List<JsonObject> cards = new ArrayList<>();
        /** Anything else a part keeps per user. */
        public JsonObject extra = new JsonObject();
    }

    /** The seed data, changed in place by writes. */
    public static JsonObject data;
    public static final Map<String, User> users = new ConcurrentHashMap<>();
    /** Code last sent by SMS, by mobile. */
    public static final Map<String, String> smsCodes = new ConcurrentHashMap<>();
    /** Image-captcha answers, by captcha token. */
    public static final Map<String, String> imageCodes = new ConcurrentHashMap<>();
    private static final Map<String, Map<String, Object>> buckets = new ConcurrentHashMap<>();
    private static final AtomicLong counter = new AtomicLong(1000);
    /** The stand-in's "now": the system clock, unless a test fixes it (and gives it back). */
    public static Clock clock = Clock.systemDefaultZone();

    private State() {
    }

    /** The stubs directory: where the hosts file named by jdk.net.hosts.file lies, else ./stubs. */
    static File dir() {
        String hosts = System.getProperty("jdk.net.hosts.file");
        return hosts != null ? new File(hosts).getAbsoluteFile().getParentFile() : new File("stubs");
    }

    public static synchronized void reset() throws IOException {
        String text = new String(Files.readAllBytes(new File(dir(), "stubserver/data.json").toPath()), StandardCharsets.UTF_8);
        data = new JsonParser().parse(text).getAsJsonObject();
        users.clear();
        smsCodes.clear();
        imageCodes.clear();
        buckets.clear();
        for (JsonElement e : list("users")) {
            User u = StubServer.GSON.fromJson(e, User.class);
            users.put(u.mobile, u);
        }
    }

    /** A list of the seed data (e.g. "funds", "banks"), empty when absent. */
    public static JsonArray list(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The first object of a seed list whose field equals the value, or null. */
    public static JsonObject find(String list, String field, String value) {
        for (JsonElement e : list(list)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && o.get(field).getAsString().equals(value)) {
                return o;
            }
        }
        return null;
    }

    /** A part's own map (orders, messages ...), created empty on first use, cleared by reset(). */
    @SuppressWarnings("unchecked")
    public static <T> Map<String, T> bucket(String name) {
        return (Map<String, T>) (Map<String, ?>) buckets.computeIfAbsent(name, k -> new ConcurrentHashMap<>());
    }

    /** A new unique id with the prefix (user ids, tokens, order numbers). */
    public static String newId(String prefix) {
        return prefix + counter.incrementAndGet();
    }

    public static User userByToken(String token) {
        if (token == null || token.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (token.equals(u.token)) {
                return u;
            }
        }
        return null;
    }

    public static User userBySessionkey(String key) {
        if (key == null || key.isEmpty()) {
            return null;
        }
        for (User u : users.values()) {
            if (key.equals(u.sessionkey)) {
                return u;
            }
        }
        return null;
    }

    public static User userById(String userId) {
        for (User u : users.values()) {
            if (u.userId.equals(userId) || u.userCenterId.equals(userId)) {
                return u;
            }
        }
        return null;
    }

    /** The user with this identity (certificate) number, or null. */
    public static User userByIdNo(String idNo) {
        for (User u : users.values()) {
            if (!u.idNo.isEmpty() && u.idNo.equals(idNo)) {
                return u;
            }
        }
        return null;
    }

    /**
     * The user a request speaks for: by fund['sessionkey'], then the passport token, then the user id in
     * the secureCode header of the fund app's POSTs ("source=…&uid=<userId>&…", AES-encoded by EncodeForAPP),
     * which is all that a sign-in on the fund app's own screens leaves them to carry.
     */
    public static User user(Req req) {
        User u = userBySessionkey(req.fund("sessionkey"));
        u = u != null ? u : userByToken(req.token());
        if (u == null) {
            for (String field : UserHandlers.plain(req.header("secureCode")).split("&")) {
                if (field.startsWith("uid=") && field.length() > 4) {
                    return userById(field.substring(4));
                }
            }
        }
        return u;
    }

    /** Issues a 6-digit SMS code to the mobile, keeps and logs it. */
    public static String sendSms(String mobile) {
        String code = String.format("%06d", (long) (Math.random() * 1000000));
        smsCodes.put(mobile, code);
        StubServer.log("SMS code for " + mobile + ": " + code);
        return code;
    }

    /** Now, by the stand-in's clock, in the JVM's time zone. */
    public static Calendar now() {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(clock.millis());
        return c;
    }

    /** Stamps an order with the date and time it is placed: applydate (yyyyMMdd) and applytime (HHmmss). */
    public static void stamp(JsonObject order) {
        Date now = new Date(clock.millis());
        order.addProperty("applydate", new SimpleDateFormat("yyyyMMdd", Locale.US).format(now));
        order.addProperty("applytime", new SimpleDateFormat("HHmmss", Locale.US).format(now));
    }

    /** The time an order was placed (HHmmss); one kept with a date alone counts as placed at the start of its day. */
    public static String applyTime(JsonObject order) {
        return order.has("applytime") ? order.get("applytime").getAsString() : "000000";
    }

    /**
     * An order's trade date (yyyyMMdd), which its confirmation (the next work day) and its income start (the work
     * day after) follow: the day it was placed when that is a work day (Monday to Friday) and it was placed before
     * 15:00, else the next work day. An order not yet dated is placed now.
     */
    public static String tradeDate(JsonObject order) {
        Calendar c = now();
        if (order.has("applydate")) {
            try {
                c.setTime(new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).parse(order.get("applydate").getAsString() + applyTime(order)));
            } catch (ParseException ignored) {
            }
        }
        if (c.get(Calendar.HOUR_OF_DAY) >= 15) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        while (c.get(Calendar.DAY_OF_WEEK) == Calendar.SATURDAY || c.get(Calendar.DAY_OF_WEEK) == Calendar.SUNDAY) {
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return new SimpleDateFormat("yyyyMMdd", Locale.US).format(c.getTime());
    }

    /** The trade date of an order placed now. */
    public static String tradeDate() {
        return tradeDate(new JsonObject());
    }

    /** The host names of stubs/hosts. */
    static List<String> hostNames() {
        List<String> names = new ArrayList<>();
        try {
            for (String line : Files.readAllLines(new File(dir(), "hosts").toPath())) {
                String[] f = line.trim().split("\\s+");
                if (f.length > 1 && !f[0].startsWith("#")) {
                    for (int i = 1; i < f.length; i++) {
                        names.add(f[i]);
                    }
                }
            }
        } catch (IOException ignored) {
        }
        return names;
    }
}
