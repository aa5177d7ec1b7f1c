/*
 * Injects a Navigator into CardManageActivity's navigator field; the instance comes from the
 * provider given to create, fetched anew with get() on every injectActivity call.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class CardManageActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public CardManageActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<CardManageActivity> create(javax.inject.Provider<Navigator> navigatorProvider) {
    return new CardManageActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((CardManageActivity) instance);
  }

  public void injectActivity(CardManageActivity instance) {
    // A null target is rejected with NullPointerException before any field is written.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

}
