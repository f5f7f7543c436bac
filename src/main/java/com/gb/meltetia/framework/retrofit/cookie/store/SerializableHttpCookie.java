/*
 * Wraps an OkHttp cookie so it can go through Java serialization, writing its fields by hand and
 * building a new cookie on read. After deserialization the wrapped cookie field is null, and
 * getCookie returns the rebuilt one instead.
 */
package com.gb.meltetia.framework.retrofit.cookie.store;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * 内容摘要: Cookie序列化配置
 **/

public class SerializableHttpCookie implements Serializable {
    /**
     * Kept fixed so that streams written earlier still match this class when they are read back.
     */
    private static final long serialVersionUID = 6374381323722046732L;
    private transient final Cookie cookie;
    private transient Cookie clientCookie;
    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    public Cookie getCookie() {
        // Prefers the rebuilt cookie, which exists only on an instance that came from readObject.
        Cookie bestCookie = cookie;
        if (clientCookie != null) {
            bestCookie = clientCookie;
        }
        return bestCookie;
    }

    /**
     * The field order here is the stream format: readObject reads the same nine values in the same
     * order, so both methods must change together.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookie.name());
        out.writeObject(cookie.value());
        out.writeLong(cookie.expiresAt());
        out.writeObject(cookie.domain());
        out.writeObject(cookie.path());
        out.writeBoolean(cookie.secure());
        out.writeBoolean(cookie.httpOnly());
        out.writeBoolean(cookie.hostOnly());
        out.writeBoolean(cookie.persistent());
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiresAt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        // persistent 标志，仅持久 Cookie 重建时设置过期时间
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder();
        builder = builder.name(name);
        builder = builder.value(value);
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // Host-only cookies are rebuilt with hostOnlyDomain so they match just that host; others
        // use domain so that subdomains match too.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }
}
