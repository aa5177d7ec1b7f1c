/*
 * Runs inside the OkHttp chain and reads cookies from the injected CookieStore. The signed text is
 * built from those cookies, and SignUtil turns it into a header.
 */
package com.evritro.distribution.interceptor;

import android.text.TextUtils;

import com.evritro.distribution.data.cookie.CookieStore;
import com.evritro.distribution.utils.common.Logger;
import com.evritro.distribution.utils.sign.SignUtil;

import java.io.IOException;
import java.util.List;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.Cookie;

import okio.Buffer;

/**
 * 为请求头添加 sign 签名：GET 请求取 url 内容，其它请求取请求体内容，再拼接 cookie 值后签名；
 * multipart 请求不签名。
 */
public class SignInterceptor implements Interceptor {

    private CookieStore cookieStore;

    public SignInterceptor(CookieStore cookieStore) {
        this.cookieStore = cookieStore;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request originalRequest = chain.request();
        String method = originalRequest.method();
        //获取cookie
        Request.Builder addHeaderRequest = originalRequest.newBuilder();
        String cookie = "";
        String signContent;
        // Only whichever cookie the store lists first is used. With no cookies, cookie stays empty
        // and only the content is signed.
        List<Cookie> cookies = cookieStore.getCookies(originalRequest.url());
        if (cookies != null && cookies.size() > 0) {
            cookie = cookies.get(0).value();
        }

        /**签名*/
        if (TextUtils.equals("GET", method)) {
            // query() gives the decoded query without the '?'. For example, ?a=1&b=2 with cookie
            // xyz signs "a=1&b=2xyz". A URL with no query signs just the cookie.
            signContent = originalRequest.url().query() == null ? cookie : originalRequest.url().query() + cookie;
        } else {
            RequestBody body = originalRequest.body();
            // A null body, or a body with no content type, yields an empty type and is signed. For
            // multipart/form-data, type() returns "multipart".
            String type = body != null ? body.contentType() == null ? "" : body.contentType().type() : "";
            if (TextUtils.equals(type, "multipart")) {
                // Multipart requests go on without a sign header and skip the logging below.
                Request request = addHeaderRequest.build();
                return chain.proceed(request);
            } else {
                String result = readBody(originalRequest.body());
                signContent = result == null ? cookie : result + cookie;
            }
        }
        String contentSign = SignUtil.sign(signContent);
        Logger.debug(getClass().getName(), "" + method + "----->" + contentSign);
        // addHeader appends, so any sign header already on the request is kept alongside this one.
        addHeaderRequest.addHeader("sign", contentSign);
        Request request = addHeaderRequest.build();
        return chain.proceed(request);
    }

    /**
     * Copies the body into an in-memory Buffer and decodes it as UTF-8. A null body or a write
     * failure yields an empty string, so only the cookie is signed.
     */
    private String readBody(RequestBody body) {
        Buffer buffer = new Buffer();
        try {
            if (body != null) {
                body.writeTo(buffer);
                return buffer.readUtf8();
            }
        } catch (IOException e) {
            // 读取失败时按空内容处理
        }
        return "";
    }
}
