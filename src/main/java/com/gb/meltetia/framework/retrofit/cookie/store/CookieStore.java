/*
 * Contract for storing OkHttp cookies per request URL, with lookup, single and full removal, and a
 * flat listing of all.
 */
package com.gb.meltetia.framework.retrofit.cookie.store;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * 内容摘要: cookies管理
 **/

public interface CookieStore {

    void add(HttpUrl uri, List<Cookie> cookie);

    List<Cookie> get(HttpUrl uri);

    boolean removeAll();

    boolean remove(HttpUrl uri, Cookie cookie);

    List<Cookie> getCookies();
}
