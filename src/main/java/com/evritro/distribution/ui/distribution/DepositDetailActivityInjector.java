/*
 * Supplies DepositDetailActivity with its navigator: injectMembers narrows the argument to
 * DepositDetailActivity and injectActivity assigns the provider's current Navigator, so one
 * injector can serve many activity instances.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class DepositDetailActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public DepositDetailActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<DepositDetailActivity> create(
      javax.inject.Provider<Navigator> navigatorProvider) {
    return new DepositDetailActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((DepositDetailActivity) instance);
  }

  public void injectActivity(DepositDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Whether instances share one Navigator depends on the provider, since get() is called once
    // per injection.
    instance.navigator = navigatorProvider.get();
  }

}
