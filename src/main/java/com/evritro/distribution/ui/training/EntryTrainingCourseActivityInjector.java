/*
 * Sets the Navigator field of the course activity from a provider; the injector stores the
 * provider once, and injectMembers must run before the activity uses navigator.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class EntryTrainingCourseActivityInjector implements MembersInjector<EntryTrainingCourseActivity> {
  private final Provider<Navigator> navigatorProvider;

  public EntryTrainingCourseActivityInjector(Provider<Navigator> navigatorProvider) {
    // This check runs only with assertions enabled; otherwise a null provider surfaces at the
    // first injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<EntryTrainingCourseActivity> create(Provider<Navigator> navigatorProvider) {
    return new EntryTrainingCourseActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(EntryTrainingCourseActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
