/*
 * Singleton that keeps one session string per SessionType in secure preferences, under the prefix
 * app_session_ followed by the enum name, for example app_session_invest.
 */
package com.galvevo.core.net;

import com.galvevo.core.utils.PreferenceUtil;

import java.util.HashMap;
import java.util.Map;

public class SessionProvider {
    private static final SessionProvider sSessionProvider = new SessionProvider();

    private final String mSharedPreferencePrefix = "app_session_";
    private Map<String, String> mSessions;

    public enum SessionType {
        financial,
        invest,
    }

    private SessionProvider() {
        mSessions = new HashMap<>();
    }

    public static SessionProvider getInstance() {
        return sSessionProvider;
    }

    /**
     * Checks the in-memory map first, then secure preferences; returns null when neither holds the
     * key.
     */
    public String getSessionOf(SessionType type) {
        if (mSessions.containsKey(type.name())) {
            return mSessions.get(type.name());
        }
        if (PreferenceUtil.getSecurePreference().contains(mSharedPreferencePrefix + type.name())) {
            return PreferenceUtil.getSecurePreference().getString(mSharedPreferencePrefix + type.name(), null);
        }
        return null;
    }

    /**
     * Writes only to preferences, synchronously through commit, so getSessionOf finds the value
     * through its preference branch.
     */
    public void saveSessionOf(SessionType type, String value) {
        PreferenceUtil.getSecurePreference().edit().putString(mSharedPreferencePrefix + type.name(), value).commit();
    }

}
