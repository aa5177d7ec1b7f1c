/*
 * Supplies the FridgeOrderApi proxy: every get() passes a Retrofit from the provider to
 * ApiModule.provideGoodsApi and null-checks what comes back.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.FridgeOrderApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class GoodsApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Source of the Retrofit the proxy is built from; nothing is cached in this factory.
   */
  private final Provider<Retrofit> retrofitProvider;

  public GoodsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<FridgeOrderApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new GoodsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below when the module returns null.
   */
  public FridgeOrderApi provideGoodsApi() {
    return Preconditions.checkNotNull(
        module.provideGoodsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideGoodsApi();
  }
}
