/*
 * Sets the navigator field of a TrainingCourseFragment from a Provider, as a Dagger
 * MembersInjector.
 */
package com.evritro.distribution.ui.training.fragment;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class NavigatorMembersInjector implements MembersInjector<TrainingCourseFragment> {
  private final Provider<Navigator> navigatorProvider;

  public NavigatorMembersInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrainingCourseFragment> create(
      Provider<Navigator> navigatorProvider) {
    return new NavigatorMembersInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TrainingCourseFragment instance) {
    // A null fragment fails at once with a clear message instead of a bare dereference.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called on each injection, so whether fragments share one Navigator depends on how the
    // provider is scoped.
    instance.navigator = navigatorProvider.get();
  }
}
