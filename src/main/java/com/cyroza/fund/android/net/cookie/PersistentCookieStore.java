/*
 * Cookie store kept in SharedPreferences ("cookie_prefs"): persistent cookies per host, each
 * written as a hex string of its SerializableHttpCookie form, so they outlive the process.
 */
package com.cyroza.fund.android.net.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class PersistentCookieStore implements CookieStore {
    private static final String PREFS = "cookie_prefs";
    /**
     * Every read comes from this in-memory store; the preferences are only written here and are
     * read back once, in the constructor.
     */
    private final CookieStoreDefault memory = new CookieStoreDefault();
    private final SharedPreferences prefs;

    public PersistentCookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        // Each stored value is decoded, and an entry that fails to decode is skipped; each cookie
        // is re-added under an https URL built from its own domain, not from the host it was saved
        // for.
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            Cookie cookie = decode((String) entry.getValue());
            if (cookie != null) {
                List<Cookie> one = new ArrayList<>();
                one.add(cookie);
                memory.add(new HttpUrl.Builder().scheme("https").host(cookie.domain()).build(), one);
            }
        }
    }

    @Override
    public void add(HttpUrl url, List<Cookie> cookies) {
        memory.add(url, cookies);
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            // There is one preference per host and cookie name, so a new cookie with the same name
            // from the same host replaces the old one.
            String key = url.host() + "|" + cookie.name();
            // Session cookies are dropped from the preferences, so only persistent ones outlive
            // the process, though both kinds stay in memory.
            if (cookie.persistent()) {
                editor.putString(key, encode(cookie));
            } else {
                editor.remove(key);
            }
        }
        editor.apply();
    }

    @Override
    public List<Cookie> get(HttpUrl url) {
        return memory.get(url);
    }

    @Override
    public List<Cookie> getCookies() {
        return memory.getCookies();
    }

    @Override
    public boolean remove(HttpUrl url, Cookie cookie) {
        return false;
    }

    @Override
    public boolean removeAll() {
        prefs.edit().clear().apply();
        return memory.removeAll();
    }

    private static String encode(Cookie cookie) {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableHttpCookie(cookie));
            out.close();
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes.toByteArray()) {
                // Each byte becomes two lowercase hex digits; masking with 0xff turns a negative
                // byte such as -1 into 255, which is written "ff".
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            return "";
        }
    }

    private static Cookie decode(String hex) {
        try {
            // Reverses encode two digits at a time, e.g. "0aff" gives bytes 10 and -1; any
            // failure, including the empty result that encode returns on error, yields null.
            byte[] data = new byte[hex.length() / 2];
            for (int i = 0; i < data.length; i++) {
                data[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
            }
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(data));
            return ((SerializableHttpCookie) in.readObject()).getCookie();
        } catch (Exception e) {
            return null;
        }
    }
}
