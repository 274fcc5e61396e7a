/*
 * Makes an OkHttp Cookie Java-serializable by writing its fields by hand. writeObject emits name,
 * value, expiry, domain, path and four flags in a fixed order. readObject reads them back in the
 * same order and rebuilds a Cookie with Cookie.Builder into clientCookie. getCookie returns that
 * rebuilt cookie after deserialization, and otherwise the one given to the constructor.
 */
package com.cyroza.fund.android.net.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

/**
 * Cookie序列化
 */
public class SerializableHttpCookie implements Serializable {
    private static final long serialVersionUID = 6374381323722046732L;
    /**
     * Transient because the fields are written manually, so after deserialization this field is
     * null and clientCookie holds the value instead.
     */
    private final transient Cookie cookie;
    private transient Cookie clientCookie;

    public SerializableHttpCookie(Cookie cookie) {
        this.cookie = cookie;
    }

    /**
     * Cookie对象
     */
    public Cookie getCookie() {
        Cookie clientCookie = cookie;
        if (this.clientCookie != null) {
            clientCookie = this.clientCookie;
        }
        return clientCookie;
    }

    /**
     * The write order must match the read order in readObject exactly; adding or reordering a
     * field here requires the same change there.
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
        boolean persistent = in.readBoolean();
        Cookie.Builder builder = new Cookie.Builder()
                .name(name)
                .value(value);
        // An expiry is set only for persistent cookies; otherwise the builder makes a session
        // cookie.
        builder = persistent ? builder.expiresAt(expiresAt) : builder;
        // Chooses hostOnlyDomain or domain from the stored flag, so the rebuilt cookie keeps the
        // original host-only matching.
        builder = hostOnly ? builder.hostOnlyDomain(domain) : builder.domain(domain);
        builder = builder.path(path);
        builder = secure ? builder.secure() : builder;
        builder = httpOnly ? builder.httpOnly() : builder;
        clientCookie = builder.build();
    }
}
