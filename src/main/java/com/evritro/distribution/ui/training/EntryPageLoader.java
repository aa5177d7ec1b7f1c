/*
 * Acts as a PageLoader data source by handing each page request, as position and page size,
 * straight to the activity's requestCourses and returning that Observable unchanged.
 */
package com.evritro.distribution.ui.training;

import com.evritro.distribution.data.rxjava.PageLoader;

final class EntryPageLoader implements PageLoader.DataSource {
  private final EntryTrainingCourseActivity activity;

  private EntryPageLoader(EntryTrainingCourseActivity activity) {
    this.activity = activity;
  }

  public static PageLoader.DataSource create(EntryTrainingCourseActivity activity) {
    return new EntryPageLoader(activity);
  }

  @Override
  public io.reactivex.Observable fetchPage(int position, int perPage) {
    return activity.requestCourses(position, perPage);
  }
}
