/*
 * Sets the navigator field of an AccountSafeSetActivity from a Navigator provider. create wraps
 * the provider, injectMembers casts the object and passes it to injectActivity, and each injection
 * calls get() once.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class AccountSafeSetActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public AccountSafeSetActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails later at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<AccountSafeSetActivity> create(
      javax.inject.Provider<Navigator> navigatorProvider) {
    return new AccountSafeSetActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((AccountSafeSetActivity) instance);
  }

  public void injectActivity(AccountSafeSetActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

}
