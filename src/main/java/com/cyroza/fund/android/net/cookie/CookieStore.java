package com.cyroza.fund.android.net.cookie;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookie存储接口
 */
public interface CookieStore {
    /**
     * 保存url对应得所有cookie
     *
     * @param url     HttpUrl
     * @param cookies List<Cookie>
     */
    void add(HttpUrl url, List<Cookie> cookies);

    /**
     * 根据url返回内存中保存的cookie
     *
     * @param url HttpUrl
     * @return List<Cookie>
     */
    List<Cookie> get(HttpUrl url);

    /**
     * 返回当前所有保存的cookie
     *
     * @return List<Cookie>
     */
    List<Cookie> getCookies();

    /**
     * 移除url对应的指定Cookie
     * @param url HttpUrl
     * @param cookie
     * @return
     */
    boolean remove(HttpUrl url, Cookie cookie);

    /**
     * 移除全部cookie
     *
     * @return
     */
    boolean removeAll();

}
