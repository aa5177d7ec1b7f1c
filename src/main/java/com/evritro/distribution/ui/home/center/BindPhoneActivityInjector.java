/*
 * Dagger members injector for BindPhoneActivity: it keeps a Navigator provider, and each
 * injectMembers call goes to injectNavigator, which checks the activity for null and then assigns
 * a navigator from the provider.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class BindPhoneActivityInjector implements MembersInjector<BindPhoneActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public BindPhoneActivityInjector(
      Provider<Navigator> navigatorProvider) {
    // Enforced only when Java assertions are enabled, so a null provider can otherwise be stored.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<BindPhoneActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new BindPhoneActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(BindPhoneActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(BindPhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
