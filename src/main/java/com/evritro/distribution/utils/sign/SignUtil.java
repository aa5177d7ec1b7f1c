package com.evritro.distribution.utils.sign;

import com.evritro.distribution.utils.helper.Md5Util;

/**
 * Signs request content for the "sign" header: the lower-case MD5 hex of the text SignInterceptor
 * builds (request content followed by the session cookie value).
 */
public class SignUtil {

    public static String sign(String content) {
        return Md5Util.md5(content);
    }
}
