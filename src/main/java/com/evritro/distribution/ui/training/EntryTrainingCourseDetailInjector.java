/*
 * Fills the Navigator field of the entry course detail activity from a provider; build it once via
 * create or the constructor, then call injectMembers on each activity before its navigator is
 * read.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryTrainingCourseDetailInjector implements MembersInjector<EntryTrainingCourseDetailActivity> {
  private final Provider<Navigator> navigatorProvider;

  public EntryTrainingCourseDetailInjector(Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<EntryTrainingCourseDetailActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new EntryTrainingCourseDetailInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(EntryTrainingCourseDetailActivity instance) {
    // A null activity throws here with an explicit message instead of at the field write below.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
