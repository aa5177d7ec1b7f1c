/*
 * Fills three fields of a ComplaintFragment, navigator, api and mOssService, from the Navigator,
 * CenterService and OssUploader providers passed to create. injectMembers casts its argument and
 * hands it to injectFragment, which reads each provider once per call in that fixed order.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.helper.OssUploader;

public final class ComplaintFragmentInjector implements dagger.MembersInjector {
  private final javax.inject.Provider<Navigator> navigatorProvider;

  private final javax.inject.Provider<CenterService> apiProvider;

  private final javax.inject.Provider<OssUploader> ossServiceProvider;

  public ComplaintFragmentInjector(javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<CenterService> apiProvider,
      javax.inject.Provider<OssUploader> ossServiceProvider) {
    // Each assert checks only when assertions are enabled; without them a null provider is stored
    // and fails at get().
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
    assert ossServiceProvider != null;
    this.ossServiceProvider = ossServiceProvider;
  }

  public static dagger.MembersInjector<ComplaintFragment> create(javax.inject.Provider<Navigator> navigatorProvider,
      javax.inject.Provider<CenterService> apiProvider, javax.inject.Provider<OssUploader> ossServiceProvider) {
    return new ComplaintFragmentInjector(navigatorProvider, apiProvider, ossServiceProvider);
  }

  @Override
  public void injectMembers(Object instance) {
    injectFragment((ComplaintFragment) instance);
  }

  public void injectFragment(ComplaintFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // If one get() throws, the fields set before it stay assigned and the later ones stay unset.
    instance.navigator = navigatorProvider.get();
    instance.api = apiProvider.get();
    instance.mOssService = ossServiceProvider.get();
  }

}
