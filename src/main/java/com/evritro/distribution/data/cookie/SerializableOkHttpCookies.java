/*
 * Wraps one OkHttp Cookie so it can go through Java serialization. writeObject writes the cookie's
 * name, value, expiry, domain, path and four flags as separate values. readObject reads them back
 * in the same order and rebuilds a Cookie with Cookie.Builder. Both cookie fields are transient,
 * so only these two custom methods carry data, and getCookies picks whichever cookie is present.
 */
package com.evritro.distribution.data.cookie;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import okhttp3.Cookie;

public class SerializableOkHttpCookies implements Serializable {
    private final transient Cookie cookies;
    private transient Cookie restoredCookies;

    public SerializableOkHttpCookies(Cookie cookies) {
        this.cookies = cookies;
    }

    /**
     * Values must be read in exactly the order writeObject writes them, or they land in the wrong
     * fields.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        String name = (String) in.readObject();
        String value = (String) in.readObject();
        long expiredLt = in.readLong();
        String domain = (String) in.readObject();
        String path = (String) in.readObject();
        boolean secure = in.readBoolean();
        boolean httpOnly = in.readBoolean();
        boolean hostOnly = in.readBoolean();
        boolean hasExpires = in.readBoolean();
        Cookie.Builder cookieBuilder = new Cookie.Builder()
                .name(name)
                .value(value)
                .expiresAt(expiredLt);
        // hostOnly picks hostOnlyDomain, so the rebuilt cookie matches only that exact host rather
        // than its subdomains too, as the original did.
        cookieBuilder = hostOnly ? cookieBuilder.hostOnlyDomain(domain) : cookieBuilder.domain(domain);
        cookieBuilder = cookieBuilder.path(path);
        if (secure) {
            cookieBuilder = cookieBuilder.secure();
        }
        if (httpOnly) {
            cookieBuilder = cookieBuilder.httpOnly();
        }

        restoredCookies = cookieBuilder.build();
    }

    private void writeObject(ObjectOutputStream out) throws IOException {
        out.writeObject(cookies.name());
        out.writeObject(cookies.value());
        out.writeLong(cookies.expiresAt());
        out.writeObject(cookies.domain());
        out.writeObject(cookies.path());
        out.writeBoolean(cookies.secure());
        out.writeBoolean(cookies.httpOnly());
        out.writeBoolean(cookies.hostOnly());
        out.writeBoolean(cookies.persistent());
    }

    public Cookie getCookies() {
        // After deserialization the transient final cookies field is left null, so restoredCookies
        // is the one to return; on a freshly constructed wrapper it is null and the constructor's
        // cookie is used.
        Cookie bestCookies = cookies;
        if (restoredCookies != null) {
            bestCookies = restoredCookies;
        }
        return bestCookies;
    }
}
