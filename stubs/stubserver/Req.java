/*
 * One request to the stand-in server: method, path, the query and form fields (or the fields of a
 * JSON body) by name, the gateway function code and the headers.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.Headers;
import com.sun.net.httpserver.HttpExchange;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

public final class Req {
    public final String method;
    public final String path;
    /** fund['function'] of a gateway request, else "". */
    public final String function;
    /** Query and form fields, and the top-level fields of a JSON body; the first value of a name wins. */
    public final Map<String, String> params = new LinkedHashMap<>();
    /** The JSON body, or null. */
    public final JsonObject json;
    public final Headers headers;
    public final String body;

    private Req(HttpExchange ex) throws IOException {
        method = ex.getRequestMethod();
        path = ex.getRequestURI().getPath();
        headers = ex.getRequestHeaders();
        decode(ex.getRequestURI().getRawQuery());
        body = readAll(ex.getRequestBody());
        String type = String.valueOf(headers.getFirst("Content-Type"));
        JsonObject j = null;
        if (type.contains("json") || body.startsWith("{")) {
            try {
                j = new JsonParser().parse(body).getAsJsonObject();
                for (Map.Entry<String, JsonElement> e : j.entrySet()) {
                    if (e.getValue().isJsonPrimitive()) {
                        params.putIfAbsent(e.getKey(), e.getValue().getAsString());
                    }
                }
            } catch (RuntimeException ignored) {
                j = null;
            }
        } else {
            decode(body);
        }
        json = j;
        function = p("fund['function']");
    }

    static Req read(HttpExchange ex) throws IOException {
        return new Req(ex);
    }

    /** The named field, or "" when it was not sent. */
    public String p(String name) {
        String v = params.get(name);
        return v == null ? "" : v;
    }

    /** A gateway field: fund['name']. */
    public String fund(String name) {
        return p("fund['" + name + "']");
    }

    public String header(String name) {
        String v = headers.getFirst(name);
        return v == null ? "" : v;
    }

    /** The sign-in token the app sends: the passportToken header, else an accessToken or token field. */
    public String token() {
        String t = header("passportToken");
        if (t.isEmpty()) {
            t = p("accessToken");
        }
        return t.isEmpty() ? p("token") : t;
    }

    private void decode(String raw) throws UnsupportedEncodingException {
        if (raw == null || raw.isEmpty()) {
            return;
        }
        for (String pair : raw.split("&")) {
            int eq = pair.indexOf('=');
            String k = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), "UTF-8");
            String v = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), "UTF-8");
            params.putIfAbsent(k, v);
        }
    }

    private static String readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        for (int n; (n = in.read(buf)) > 0; ) {
            out.write(buf, 0, n);
        }
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Override
    public String toString() {
        return method + " " + path + (function.isEmpty() ? "" : " [" + function + "]") + " " + params;
    }
}
