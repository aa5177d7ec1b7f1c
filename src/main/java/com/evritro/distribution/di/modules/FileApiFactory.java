/*
 * Gives Dagger the UnusualOrderApi proxy, built by ApiModule.provideFileApi from a Retrofit
 * fetched on every get(), with a null check on the result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.UnusualOrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class FileApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Asked for a Retrofit on each call; the factory stores neither it nor the proxy.
   */
  private final Provider<Retrofit> retrofitProvider;

  public FileApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<UnusualOrderApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new FileApiFactory(module, retrofitProvider);
  }

  /**
   * A null proxy from the module raises NullPointerException with the message below.
   */
  public UnusualOrderApi provideFileApi() {
    return Preconditions.checkNotNull(
        module.provideFileApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideFileApi();
  }
}
