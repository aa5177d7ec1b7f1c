/*
 * Builds OssUploader for dependency injection from a provider for the application context and one
 * for the credential provider. get draws a value from each provider and constructs a new uploader
 * on every call.
 */
package com.evritro.distribution.utils.helper;

import com.evritro.distribution.CcApplication;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class OssUploaderFactory implements Factory<OssUploader> {

  private final Provider<CcApplication> applicationProvider;
  private final Provider<StsCredentialProvider> providerProvider;

  public OssUploaderFactory(
      Provider<CcApplication> applicationProvider,
      Provider<StsCredentialProvider> providerProvider) {
    // These asserts check only when Java assertions are enabled; otherwise a null provider fails
    // later, inside get.
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
    assert providerProvider != null;
    this.providerProvider = providerProvider;
  }

  public static Factory<OssUploader> create(
      Provider<CcApplication> applicationProvider,
      Provider<StsCredentialProvider> providerProvider) {
    return new OssUploaderFactory(applicationProvider, providerProvider);
  }

  @Override
  public OssUploader get() {
    return new OssUploader(applicationProvider.get(), providerProvider.get());
  }
}
