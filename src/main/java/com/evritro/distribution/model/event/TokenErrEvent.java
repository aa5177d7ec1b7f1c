/*
 * An RxEvent carrying a message string, set at construction but public and mutable.
 */
package com.evritro.distribution.model.event;

import com.evritro.distribution.data.rxjava.RxEvent;

public class TokenErrEvent extends RxEvent {

    public String msg;

    public TokenErrEvent(String msg) {
        this.msg = msg;
    }
}
