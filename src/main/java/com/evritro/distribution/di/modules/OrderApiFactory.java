/*
 * Provides the MarkerApi proxy: each get() hands a Retrofit from the provider to
 * ApiModule.provideOrderApi and null-checks the proxy it returns.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.MarkerApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class OrderApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Queried on every call for the Retrofit to build from; the factory keeps no instance.
   */
  private final Provider<Retrofit> retrofitProvider;

  public OrderApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<MarkerApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new OrderApiFactory(module, retrofitProvider);
  }

  /**
   * Null from the module ends in NullPointerException with the message below.
   */
  public MarkerApi provideOrderApi() {
    return Preconditions.checkNotNull(
        module.provideOrderApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideOrderApi();
  }
}
