package com.evritro.distribution.model;

import com.squareup.moshi.Json;

/**
 * The envelope around every server reply: a result code, a message and the payload. Code 200 is
 * success; any other code is a failure whose message is meant for the user.
 */
public class ResponseParser<T> {
    @Json(name = "code")
    int code;

    @Json(name = "msg")
    String msg;

    @Json(name = "data")
    T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isFail() {
        return code != 200;
    }
}
