/*
 * Creates StsCredentialProvider for dependency injection. get takes a StsTokenApi from its
 * provider, passes it to the constructor and runs the members injector on the new object before
 * returning it. Each call builds a new instance. The asserts check the arguments only when Java
 * assertions are enabled.
 */
package com.evritro.distribution.utils.helper;

import dagger.MembersInjector;
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;

import javax.inject.Provider;

public final class StsCredentialProviderFactory implements Factory<StsCredentialProvider> {

  private final MembersInjector<StsCredentialProvider> membersInjector;
  private final Provider<StsTokenApi> apiProvider;

  public StsCredentialProviderFactory(
      MembersInjector<StsCredentialProvider> membersInjector,
      Provider<StsTokenApi> apiProvider) {
    assert membersInjector != null;
    this.membersInjector = membersInjector;
    assert apiProvider != null;
    this.apiProvider = apiProvider;
  }

  public static Factory<StsCredentialProvider> create(
      MembersInjector<StsCredentialProvider> membersInjector,
      Provider<StsTokenApi> apiProvider) {
    return new StsCredentialProviderFactory(membersInjector, apiProvider);
  }

  @Override
  public StsCredentialProvider get() {
    return MembersInjectors.injectMembers(
        membersInjector, new StsCredentialProvider(apiProvider.get()));
  }

}
