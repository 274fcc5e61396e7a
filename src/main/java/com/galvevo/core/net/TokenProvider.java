/*
 * Keeps the login token and session id in memory, loading each lazily from secure preferences and
 * saving every change back with commit. Token changes are also published to subscribers of
 * getTokenObservable; session id changes are not.
 */
package com.galvevo.core.net;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.galvevo.core.utils.PreferenceUtil;

import rx.Observable;
import rx.subjects.PublishSubject;

/**
 * Token提供者
 */
public class TokenProvider {
    private static TokenProvider sTokenProvider;

    //存储Token和SessionId
    private String mTokenStr;
    private String mSessionStr;
    /**
     * Subscribers receive only tokens set after they subscribe; nothing is replayed.
     */
    private PublishSubject<String> mToken = PublishSubject.create();

    private TokenProvider() {
    }

    public static synchronized TokenProvider getInstance() {
        if (sTokenProvider == null) {
            sTokenProvider = new TokenProvider();
        }

        return sTokenProvider;
    }

    public Observable<String> getTokenObservable() {
        return mToken.asObservable();
    }

    public String getToken() {
        // An empty cached value makes each call re-read preferences, so an empty token never
        // sticks in memory alone.
        if (TextUtils.isEmpty(mTokenStr)) {
            mTokenStr = PreferenceUtil.getSecurePreference().getString("passport_token", "");
        }
        return mTokenStr;
    }

    public void setToken(@NonNull String token) {
        // Setting the current value again does nothing: no write and no emission. For example, a
        // stored "abc" replaced by "" is saved and emits "".
        if (!getToken().equals(token)) {
            this.mTokenStr = token;
            PreferenceUtil.getSecurePreference().edit().putString("passport_token", token).commit();
            mToken.onNext(token);
        }
    }

    public String getSessionId() {
        if (TextUtils.isEmpty(mSessionStr)) {
            mSessionStr = PreferenceUtil.getSecurePreference().getString("passport_sessionId", "");
        }
        return mSessionStr;
    }

    public void setSessionId(String sessionId) {
        this.mSessionStr = sessionId;
        PreferenceUtil.getSecurePreference().edit().putString("passport_sessionId",sessionId).commit();
    }

    /**
     * After this, HeaderInterceptor stops sending the Cookie header. Subscribers receive an empty
     * string if a token was held.
     */
    public void clean() {
        setSessionId(null);
        setToken("");
    }

}
