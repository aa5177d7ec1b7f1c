/*
 * Injects the Navigator into a course activity by asking the provider for one each time
 * injectMembers runs; create and the constructor only store the provider.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingCourseActivityInjector implements MembersInjector<TrainingCourseActivity> {
  private final Provider<Navigator> navigatorProvider;

  public TrainingCourseActivityInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrainingCourseActivity> create(Provider<Navigator> navigatorProvider) {
    return new TrainingCourseActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TrainingCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // One get per injection, so whether activities share a Navigator depends on how the provider
    // supplies it.
    instance.navigator = navigatorProvider.get();
  }
}
