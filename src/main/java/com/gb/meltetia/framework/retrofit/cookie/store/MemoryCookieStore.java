/*
 * Keeps OkHttp cookies in memory, grouped by the host of the URL they were added for. Adding to a
 * known host replaces stored cookies that share a name with an incoming one. A lookup for an
 * unseen host creates and stores an empty list, so later adds for that host take the replace path.
 */
package com.gb.meltetia.framework.retrofit.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 内容摘要: Cookies管理类
 **/
public class MemoryCookieStore implements CookieStore {

    /**
     * Maps each host name to the live list for that host; get hands out these same lists, so a
     * caller's changes to a returned list show up here.
     */
    private final HashMap<String, List<Cookie>> allCookies = new HashMap<>();

    @Override
    public void add(HttpUrl uri, List<Cookie> cookies) {
        List<Cookie> cookieList = allCookies.get(uri.host());
        // Matching is by name only. With stored [a=1, b=2] and incoming [a=3], the result is [b=2,
        // a=3], because removals run first and the incoming cookies are appended at the end.
        if (cookieList != null) {
            // 替换
            Iterator<Cookie> iterator = cookies.iterator();
            while (iterator.hasNext()) {
                String currentName = iterator.next().name();
                String comparedCookieName;
                Iterator<Cookie> cookieListIt = cookieList.iterator();
                while (currentName != null && cookieListIt.hasNext()) {
                    Cookie next = cookieListIt.next();
                    comparedCookieName = next.name();
                    if (comparedCookieName != null && currentName.equals(comparedCookieName)) {
                        cookieListIt.remove();
                    }
                }
            }
            cookieList.addAll(cookies);
        } else {
            allCookies.put(uri.host(), cookies);
        }
    }

    @Override
    public List<Cookie> get(HttpUrl uri) {
        List<Cookie> cookies = allCookies.get(uri.host());
        if (cookies == null) {
            cookies = new ArrayList<>();
            allCookies.put(uri.host(), cookies);
        }
        return cookies;
    }

    @Override
    public boolean removeAll() {
        allCookies.clear();
        return true;
    }

    @Override
    public boolean remove(HttpUrl uri, Cookie cookie) {
        List<Cookie> cookies = allCookies.get(uri.host());
        // Returns false when the cookie is null or the host has no list; otherwise it returns the
        // result of List.remove, matched with Cookie.equals.
        return null != cookie && null != cookies && cookies.remove(cookie);
    }

    @Override
    public List<Cookie> getCookies() {
        List<Cookie> cookies = new ArrayList<>();
        Iterator<String> iterator = allCookies.keySet().iterator();
        while (iterator.hasNext())
            cookies.addAll(allCookies.get(iterator.next()));
        return cookies;
    }
}
