/*
 * Sets HelpCenterActivity.navigator from a Navigator provider; create wraps the constructor, and
 * injectMembers calls injectNavigator, which rejects a null activity with NullPointerException
 * before touching the provider.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class HelpCenterActivityInjector implements MembersInjector<HelpCenterActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public HelpCenterActivityInjector(
      Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<HelpCenterActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new HelpCenterActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(HelpCenterActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(HelpCenterActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() is called on every injection, so each activity receives whatever the provider's
    // binding yields, fresh or shared.
    instance.navigator = navigatorProvider.get();
  }
}
