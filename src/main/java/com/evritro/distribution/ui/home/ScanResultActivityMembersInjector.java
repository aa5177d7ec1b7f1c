/*
 * Sets the navigator field of a ScanResultActivity from a provider given at construction, with
 * create as a static factory for the same thing.
 */
package com.evritro.distribution.ui.home;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ScanResultActivityMembersInjector
    implements MembersInjector<ScanResultActivity> {
  private final Provider<Navigator> navigatorProvider;

  public ScanResultActivityMembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<ScanResultActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new ScanResultActivityMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(ScanResultActivity instance) {
    // A null activity is rejected before the provider is touched.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider is asked on every call, so injecting the same activity twice can replace its
    // navigator.
    instance.navigator = navigatorProvider.get();
  }
}
