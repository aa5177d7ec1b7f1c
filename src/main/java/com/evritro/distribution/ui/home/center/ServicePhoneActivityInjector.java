/*
 * Dagger members injector that sets ServicePhoneActivity.navigator; the provider is captured at
 * construction or through create, and each injectMembers call runs injectNavigator once.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class ServicePhoneActivityInjector implements MembersInjector<ServicePhoneActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public ServicePhoneActivityInjector(
      Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ServicePhoneActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new ServicePhoneActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ServicePhoneActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(ServicePhoneActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // A new get() per injection means each activity gets what the provider binding returns,
    // whether a fresh Navigator or a shared one.
    instance.navigator = navigatorProvider.get();
  }
}
