/*
 * The answer envelopes the app's callers parse. Gateways: code "ETS-5BP0000" and message at the
 * top, or under results. JSON API (/m/vN/..., /restful/...): {code, msg, data}, "0000" = success.
 * Retrofit Response<T> (passport GomeApi, UserApi, GomeFundApi): {code, msg, success, data}, "200".
 * Fields given as key, value pairs; a later pair replaces an earlier one (so "code" can be overridden).
 */
package stubserver;

import java.util.LinkedHashMap;
import java.util.Map;

public final class Reply {
    public static final String GW_OK = "ETS-5BP0000";
    public static final String API_OK = "0000";
    public static final String RESP_OK = "200";

    private Reply() {
    }

    /** A raw body (an image, HTML) with its content type. */
    public static final class Raw {
        final String type;
        final byte[] body;

        public Raw(String type, byte[] body) {
            this.type = type;
            this.body = body;
        }
    }

    public static Map<String, Object> map(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i + 1 < kv.length; i += 2) {
            m.put(String.valueOf(kv[i]), kv[i + 1]);
        }
        return m;
    }

    /** Gateway success with the fields at the top: {code, message, fields...}. */
    public static Map<String, Object> gw(Object... kv) {
        Map<String, Object> m = map("code", GW_OK, "message", "成功");
        m.putAll(map(kv));
        return m;
    }

    /** Gateway success with the fields under results: {code, message, results:{code, message, fields...}}. */
    public static Map<String, Object> gwResults(Object... kv) {
        return gw("results", gw(kv));
    }

    /** Gateway failure, readable both at the top and under results. */
    public static Map<String, Object> gwFail(String code, String message) {
        Map<String, Object> inner = map("code", code, "message", message);
        Map<String, Object> m = new LinkedHashMap<>(inner);
        m.put("results", inner);
        return m;
    }

    /** JSON API success: {code:"0000", msg, data}. */
    public static Map<String, Object> api(Object data) {
        return map("code", API_OK, "msg", "成功", "data", data);
    }

    public static Map<String, Object> apiFail(String code, String msg) {
        return map("code", code, "msg", msg, "data", null);
    }

    /** Retrofit Response success: {code:"200", msg, success:true, data}. */
    public static Map<String, Object> resp(Object data) {
        return map("code", RESP_OK, "msg", "成功", "success", true, "data", data);
    }

    public static Map<String, Object> respFail(String code, String msg) {
        return map("code", code, "msg", msg, "success", false, "data", null);
    }
}
