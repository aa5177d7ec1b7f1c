/*
 * Fills BonusPoolActivity's navigator field: create wraps a Navigator provider, and injectMembers
 * casts its argument and delegates to injectActivity, which asks the provider for a Navigator on
 * each call.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class BonusPoolActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public BonusPoolActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<BonusPoolActivity> create(javax.inject.Provider<Navigator> navigatorProvider) {
    return new BonusPoolActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    // An object that is not a BonusPoolActivity throws ClassCastException here; null passes the
    // cast and is rejected in injectActivity.
    injectActivity((BonusPoolActivity) instance);
  }

  public void injectActivity(BonusPoolActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

}
