/*
 * An RxEvent subtype whose only state is the haveMessage flag, which stays false until
 * setHaveMessage is called.
 */
package com.evritro.distribution.model.center;

import com.evritro.distribution.data.rxjava.RxEvent;

/**
 * @function 是否有未读消息
 */

public class MessageEvent extends RxEvent {
  private boolean haveMessage;

  public boolean isHaveMessage() {
    return haveMessage;
  }

  public void setHaveMessage(boolean haveMessage) {
    this.haveMessage = haveMessage;
  }
}
