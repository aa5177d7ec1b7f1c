/*
 * The constructor rebuilds the in-memory map from every stored entry, so memory and the file start
 * out alike. After that, add writes each cookie to both, and get removes expired cookies from
 * both. add and get are synchronized on the store, and getCookies only delegates to get. A stored
 * entry is loaded only when its key has a non-empty host before the first '|' and its value
 * decodes to a cookie.
 */
package com.evritro.distribution.data.cookie;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Cookies by host, kept in memory and in the preferences file "cookies" so that they outlive the
 * process. Each cookie is stored under "host|name" as the hex of a serialized
 * SerializableOkHttpCookies. A cookie with the same name for the same host replaces the old one;
 * expired cookies are dropped when read.
 */
public class CookieStore {
    private static final String PREFS_NAME = "cookies";

    private final SharedPreferences prefs;
    private final Map<String, Map<String, Cookie>> cookies = new HashMap<>();

    public CookieStore(Context context) {
        prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String key = entry.getKey();
            Cookie cookie = decode(String.valueOf(entry.getValue()));
            // The host is the text before the first '|': "shop.example|SESSION" gives
            // "shop.example". The name comes from the decoded cookie, not from the key.
            int split = key.indexOf('|');
            if (cookie != null && split > 0) {
                hostCookies(key.substring(0, split)).put(cookie.name(), cookie);
            }
        }
    }

    public synchronized void add(HttpUrl url, Cookie cookie) {
        String host = url.host();
        hostCookies(host).put(cookie.name(), cookie);
        // The key has the same "host|name" form that the constructor splits and that get removes.
        // A second cookie with this name for this host overwrites both the map entry and the
        // stored value.
        prefs.edit().putString(host + "|" + cookie.name(), encode(cookie)).apply();
    }

    public synchronized List<Cookie> get(HttpUrl url) {
        String host = url.host();
        List<Cookie> result = new ArrayList<>();
        // Hosts match exactly: cookies added for "a.example" are not returned for "b.a.example".
        Map<String, Cookie> byName = cookies.get(host);
        if (byName == null) {
            return result;
        }
        SharedPreferences.Editor editor = prefs.edit();
        // The loop runs over a copy, so removing expired entries from byName does not break the
        // iteration.
        for (Cookie cookie : new ArrayList<>(byName.values())) {
            // A cookie is dropped when its expiresAt is earlier than the current time in
            // milliseconds. All removals go into one editor, which is applied once after the loop.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                byName.remove(cookie.name());
                editor.remove(host + "|" + cookie.name());
            } else {
                result.add(cookie);
            }
        }
        editor.apply();
        return result;
    }

    public List<Cookie> getCookies(HttpUrl url) {
        return get(url);
    }

    /**
     * Creates and registers an empty per-host map the first time a host is seen, so callers can
     * put into the result directly.
     */
    private Map<String, Cookie> hostCookies(String host) {
        Map<String, Cookie> byName = cookies.get(host);
        if (byName == null) {
            byName = new HashMap<>();
            cookies.put(host, byName);
        }
        return byName;
    }

    /**
     * Each serialized byte becomes two lower-case hex digits; the & 0xff turns byte -1 into "ff"
     * rather than a negative value. An IOException gives "".
     */
    private static String encode(Cookie cookie) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try {
            ObjectOutputStream out = new ObjectOutputStream(bytes);
            out.writeObject(new SerializableOkHttpCookies(cookie));
            out.close();
        } catch (IOException e) {
            return "";
        }
        StringBuilder hex = new StringBuilder();
        for (byte b : bytes.toByteArray()) {
            hex.append(String.format("%02x", b & 0xff));
        }
        return hex.toString();
    }

    /**
     * This reverses encode by reading two hex characters per byte, then deserializing a
     * SerializableOkHttpCookies. An IOException or ClassNotFoundException gives null, and the
     * constructor skips null.
     */
    private static Cookie decode(String hex) {
        byte[] bytes = new byte[hex.length() / 2];
        for (int i = 0; i < bytes.length; i++) {
            bytes[i] = (byte) Integer.parseInt(hex.substring(i * 2, i * 2 + 2), 16);
        }
        try {
            ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
            return ((SerializableOkHttpCookies) in.readObject()).getCookies();
        } catch (IOException | ClassNotFoundException e) {
            return null;
        }
    }
}
