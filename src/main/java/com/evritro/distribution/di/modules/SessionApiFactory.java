/*
 * Supplies the DeliverymanApi proxy: every get() takes a Retrofit from the provider, lets
 * ApiModule.provideSessionApi build the proxy and null-checks it.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.DeliverymanApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class SessionApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Source of the Retrofit for each call; the factory holds on to neither Retrofit nor proxy.
   */
  private final Provider<Retrofit> retrofitProvider;

  public SessionApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<DeliverymanApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new SessionApiFactory(module, retrofitProvider);
  }

  /**
   * A null proxy from the module raises NullPointerException with the message below.
   */
  public DeliverymanApi provideSessionApi() {
    return Preconditions.checkNotNull(
        module.provideSessionApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideSessionApi();
  }
}
