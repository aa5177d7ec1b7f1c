/*
 * Connects OkHttp's cookie callbacks to a CookieStore. Each outgoing request gets the cookies that
 * store.get(url) returns, and each cookie in a response is handed to store.add(url, item) in list
 * order.
 */
package com.evritro.distribution.data.cookie;

import android.text.TextUtils;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class AppCookieJar implements CookieJar {
    private CookieStore store;

    public AppCookieJar(CookieStore store) {
        this.store = store;
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return store.get(url);
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> list) {

        // A null or empty list adds nothing to the store.
        if (list != null && list.size() > 0) {
            for (Cookie item : list) {
                if(TextUtils.equals("CCWTOKEN",item.name())){
                    String token = item.name();
                }
                store.add(url, item);
            }
        }
    }
}
