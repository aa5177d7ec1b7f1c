/*
 * Injects the navigator field of an IncomeActivity: the Navigator provider is held from
 * construction, and each injectMembers call reads it once after checking that the activity is
 * non-null.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class IncomeActivityInjector implements MembersInjector<IncomeActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public IncomeActivityInjector(Provider<Navigator> navigatorProvider) {
    // Checked only when Java assertions are enabled; without them a null provider is stored and
    // the error appears at injection time.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<IncomeActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new IncomeActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(IncomeActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(IncomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
