/*
 * Dagger members injector for FeedbackActivity that sets its mOssService field to an OssUploader
 * taken from the stored provider; injectMembers does nothing but call injectOssService.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class FeedbackActivityInjector implements MembersInjector<FeedbackActivity>
{
  private final Provider<OssUploader> ossServiceProvider;

  public FeedbackActivityInjector(
      Provider<OssUploader> ossServiceProvider) {
    // The assert runs only with assertions enabled, so otherwise a null provider is accepted and
    // the failure appears at the first injection.
    assert ossServiceProvider != null;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static MembersInjector<FeedbackActivity> create(
      Provider<OssUploader> ossServiceProvider) {
    return new FeedbackActivityInjector(ossServiceProvider);
  }

  @Override
  public void injectMembers(FeedbackActivity instance) {
    injectOssService(instance);
  }

  public void injectOssService(FeedbackActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.mOssService = ossServiceProvider.get();
  }
}
