/*
 * Exception that carries a numeric code with its message, built either directly from a code and
 * text or from a parsed server response.
 */
package com.evritro.distribution.data.rxjava.err;

import com.evritro.distribution.model.ResponseParser;

public class ApiException extends Exception {
    public static final int CODE_DATA_ERROR = -999999;
    public static final int CODE_NO_NET = -9999998;

    private int mCode;

    public ApiException(int code, String message) {
        super(message);
        this.mCode = code;
    }

    /**
     * Takes both the message and the code from the parsed response, so getCode reports the value
     * that the response itself carried.
     */
    public ApiException(ResponseParser msg) {
        super(msg.getMsg());
        this.mCode = msg.getCode();
    }

    public int getCode() {
        return mCode;
    }
}
