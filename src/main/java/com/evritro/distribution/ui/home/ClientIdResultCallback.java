/*
 * Holds one shared ResponseAction that passes each response to
 * HomeActivity.ClientIdService.handleResponse; the cast to ResponseParser<Boolean> is unchecked,
 * so the payload type is not verified here.
 */
package com.evritro.distribution.ui.home;

import com.evritro.distribution.data.rxjava.ResponseAction;
import com.evritro.distribution.model.ResponseParser;

final class ClientIdResultCallback implements ResponseAction {

  private static final ClientIdResultCallback INSTANCE = new ClientIdResultCallback();

  private ClientIdResultCallback() {
  }

  public static ResponseAction getInstance() {
    return INSTANCE;
  }

  @Override
  @SuppressWarnings("unchecked")
  public void call(ResponseParser r) {
    HomeActivity.ClientIdService.handleResponse((ResponseParser<Boolean>) r);
  }
}
