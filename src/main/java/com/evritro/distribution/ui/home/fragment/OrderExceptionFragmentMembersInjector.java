/*
 * A Dagger members injector that sets OrderExceptionFragment.navigator from a Provider;
 * injectMembers casts its argument to the fragment type and hands it to injectFragment, which
 * rejects null.
 */
package com.evritro.distribution.ui.home.fragment;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderExceptionFragmentMembersInjector implements MembersInjector {
  private final Provider<Navigator> navigatorProvider;

  public OrderExceptionFragmentMembersInjector(Provider<Navigator> navigatorProvider) {
    // This check only runs with assertions enabled; otherwise a null provider is stored and fails
    // at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<OrderExceptionFragment> create(Provider<Navigator> navigatorProvider) {
    return new OrderExceptionFragmentMembersInjector(navigatorProvider);
  }

  public void injectFragment(OrderExceptionFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get() runs on every injection, so the provider's scope decides whether fragments share a
    // Navigator.
    instance.navigator = navigatorProvider.get();
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((OrderExceptionFragment) instance);
  }
}
