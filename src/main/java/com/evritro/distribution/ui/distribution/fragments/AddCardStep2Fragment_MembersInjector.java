/*
 * Fills the navigator field of an AddCardStep2Fragment from a Dagger Provider. create or the
 * constructor keeps the provider, and each injectMembers call asks it for a Navigator and assigns
 * that Navigator to the fragment.
 */
package com.evritro.distribution.ui.distribution.fragments;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AddCardStep2Fragment_MembersInjector implements MembersInjector<AddCardStep2Fragment> {
  private final Provider<Navigator> navigatorProvider;

  public AddCardStep2Fragment_MembersInjector(Provider<Navigator> navigatorProvider) {
    // The assert only fires when assertions are enabled; otherwise a null provider goes unnoticed
    // until injectMembers calls get on it.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<AddCardStep2Fragment> create(Provider<Navigator> navigatorProvider) {
    return new AddCardStep2Fragment_MembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(AddCardStep2Fragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    
    instance.navigator = navigatorProvider.get();
  }
}
