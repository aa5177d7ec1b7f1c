/*
 * Writes a Navigator from the provider into the detail activity's navigator field; the detail
 * activity reads that field in onCreate right after injecting itself, so the write must happen
 * before observeTokenErrors.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingCourseDetailInjector implements MembersInjector<TrainingCourseDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  public TrainingCourseDetailInjector(Provider<Navigator> navigatorProvider) {
    // Checked only when assertions are enabled; otherwise null is stored and fails at the first
    // injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<TrainingCourseDetailActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new TrainingCourseDetailInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(TrainingCourseDetailActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
