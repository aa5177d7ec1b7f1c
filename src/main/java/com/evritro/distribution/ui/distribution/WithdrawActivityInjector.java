/*
 * Assigns a Navigator from the held provider to WithdrawActivity's navigator field; create and the
 * public constructor both accept the provider, and injectMembers routes any object through a cast
 * to injectActivity.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class WithdrawActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public WithdrawActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    // Assertions are off by default, so this check may not run and a null provider would only fail
    // at injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<WithdrawActivity> create(javax.inject.Provider<Navigator> navigatorProvider) {
    return new WithdrawActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((WithdrawActivity) instance);
  }

  public void injectActivity(WithdrawActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

}
