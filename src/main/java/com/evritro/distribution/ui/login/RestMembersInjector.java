/*
 * Injects a navigator into a RestActivity: the constructor keeps the provider, create wraps that
 * constructor, and injectMembers reads the provider once per call to set the activity's field.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RestMembersInjector implements MembersInjector<RestActivity> {
  private final Provider<Navigator> navigatorProvider;

  public RestMembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<RestActivity> create(Provider<Navigator> navigatorProvider) {
    return new RestMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(RestActivity instance) {
    // Null input is refused up front with NullPointerException, leaving the provider untouched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
