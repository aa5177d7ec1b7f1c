/*
 * Provides ApiService by asking its provider for a RemoteRepository and returning it through
 * DataModule.provideDataSource, which passes it on unchanged.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.ApiService;
import com.evritro.distribution.data.api.RemoteRepository;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DataSourceFactory implements Factory {
  private final DataModule module;
  /**
   * Source of the repository; whether callers see one shared instance depends on this provider's
   * scope.
   */
  private final Provider<RemoteRepository> sourceProvider;

  public DataSourceFactory(DataModule module, Provider<RemoteRepository> sourceProvider) {
    assert module != null;
    this.module = module;
    assert sourceProvider != null;
    this.sourceProvider = sourceProvider;
  }

  public static Factory<ApiService> create(DataModule module, Provider<RemoteRepository> sourceProvider) {
    return new DataSourceFactory(module, sourceProvider);
  }

  /**
   * A null from the provider or the module ends in NullPointerException with the message below.
   */
  public ApiService provideDataSource() {
    return Preconditions.checkNotNull(
        module.provideDataSource(sourceProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideDataSource();
  }
}
