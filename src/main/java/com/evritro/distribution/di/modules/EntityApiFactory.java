/*
 * Produces the WalletApi proxy: each get() takes a Retrofit from the provider, lets
 * ApiModule.provideEntityApi create the proxy and null-checks it.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.WalletApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class EntityApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Supplies the Retrofit the proxy is created from; this factory keeps no copy between calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public EntityApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<WalletApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new EntityApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException if the module returns null.
   */
  public WalletApi provideEntityApi() {
    return Preconditions.checkNotNull(
        module.provideEntityApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideEntityApi();
  }
}
