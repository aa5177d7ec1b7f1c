/*
 * Dagger members injector for PersonalInfoActivity that fills two fields, navigator and
 * mOssService, each from its own provider; injectMembers delegates to
 * injectNavigatorAndOssService, which checks the activity for null first and then sets the fields
 * in that order.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class PersonalInfoActivityInjector implements MembersInjector<PersonalInfoActivity>
{
  private final Provider<Navigator> navigatorProvider;

  private final Provider<OssUploader> ossServiceProvider;

  public PersonalInfoActivityInjector(Provider<Navigator> navigatorProvider, Provider<OssUploader> ossServiceProvider) {
    // Both asserts take effect only when assertions are enabled; otherwise null providers are
    // stored without complaint.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert ossServiceProvider != null;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static MembersInjector<PersonalInfoActivity> create(
      Provider<Navigator> navigatorProvider, Provider<OssUploader> ossServiceProvider) {
    return new PersonalInfoActivityInjector(navigatorProvider, ossServiceProvider);
  }

  @Override
  public void injectMembers(PersonalInfoActivity instance) {
    injectNavigatorAndOssService(instance);
  }

  public void injectNavigatorAndOssService(PersonalInfoActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The assignments run in sequence, so if the navigator provider throws, mOssService is left
    // unset.
    instance.navigator = navigatorProvider.get();
    instance.mOssService = ossServiceProvider.get();
  }
}
