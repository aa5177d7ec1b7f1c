/*
 * Sets WithdrawVeriCodeActivity's navigator, which the activity uses on a successful withdrawal to
 * open the success screen. injectMembers casts and delegates to injectActivity, which reads one
 * Navigator from the provider per call.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

public final class WithdrawVeriCodeActivityInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  public WithdrawVeriCodeActivityInjector(javax.inject.Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static dagger.MembersInjector<WithdrawVeriCodeActivity> create(
      javax.inject.Provider<Navigator> navigatorProvider) {
    return new WithdrawVeriCodeActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectActivity((WithdrawVeriCodeActivity) instance);
  }

  public void injectActivity(WithdrawVeriCodeActivity instance) {
    // A null target fails here, before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }

}
