/*
 * Fills a HomeActivity's two injected fields, permissions and navigator, from providers handed in
 * at construction. The static create method builds the same injector as the constructor. Each
 * injectMembers call asks both providers again, so a provider that builds new objects gives every
 * activity its own instances.
 */
package com.evritro.distribution.ui.home;

import com.evritro.distribution.ui.misc.Navigator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeActivityMembersInjector implements MembersInjector<HomeActivity> {
  private final Provider<RxPermissions> rxPermissionsProvider;

  private final Provider<Navigator> navigatorProvider;

  public HomeActivityMembersInjector(
      Provider<RxPermissions> rxPermissionsProvider, Provider<Navigator> navigatorProvider) {
    // These asserts only run when the JVM has assertions enabled. Otherwise a null provider is
    // stored here and fails later, at get.
    assert rxPermissionsProvider != null;
    this.rxPermissionsProvider = rxPermissionsProvider;
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<HomeActivity> create(
      Provider<RxPermissions> rxPermissionsProvider, Provider<Navigator> navigatorProvider) {
    return new HomeActivityMembersInjector(rxPermissionsProvider, navigatorProvider);
  }

  @Override
  public void injectMembers(HomeActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.permissions = rxPermissionsProvider.get();
    instance.navigator = navigatorProvider.get();
  }
}
