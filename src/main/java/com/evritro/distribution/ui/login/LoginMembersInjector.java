/*
 * Provides the navigator of a LoginActivity by calling the stored provider inside injectMembers;
 * the activity field is assigned directly, so it must remain non-private and accessible from this
 * package.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginMembersInjector implements MembersInjector<LoginActivity> {
  private final Provider<Navigator> navigatorProvider;

  public LoginMembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<LoginActivity> create(Provider<Navigator> navigatorProvider) {
    return new LoginMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(LoginActivity instance) {
    // A null activity fails fast with NullPointerException instead of reaching the provider.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
