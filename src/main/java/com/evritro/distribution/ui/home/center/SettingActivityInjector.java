/*
 * Injects two dependencies into a SettingActivity, a Navigator and an OssUploader, each from its
 * own provider held since construction; injectMembers calls injectNavigatorAndOssService, which
 * throws NullPointerException for a null activity before any provider is used.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class SettingActivityInjector implements MembersInjector<SettingActivity>
{
  private final Provider<Navigator> navigatorProvider;

  private final Provider<OssUploader> ossServiceProvider;

  public SettingActivityInjector(
      Provider<Navigator> navigatorProvider, Provider<OssUploader> ossServiceProvider) {
    // These asserts guard the providers only when assertions are enabled.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert ossServiceProvider != null;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static MembersInjector<SettingActivity> create(
      Provider<Navigator> navigatorProvider, Provider<OssUploader> ossServiceProvider) {
    return new SettingActivityInjector(navigatorProvider, ossServiceProvider);
  }

  @Override
  public void injectMembers(SettingActivity instance) {
    injectNavigatorAndOssService(instance);
  }

  public void injectNavigatorAndOssService(SettingActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Fields are set in order, so an exception from the navigator provider leaves mOssService
    // unassigned.
    instance.navigator = navigatorProvider.get();
    instance.mOssService = ossServiceProvider.get();
  }
}
