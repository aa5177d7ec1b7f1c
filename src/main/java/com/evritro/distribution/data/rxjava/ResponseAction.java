/*
 * Callback that receives a ResponseParser whose isFail is true, for code that wants to react to
 * failing replies.
 */
package com.evritro.distribution.data.rxjava;

import com.evritro.distribution.model.ResponseParser;

public interface ResponseAction {
    void call(ResponseParser parsedResult);
}
