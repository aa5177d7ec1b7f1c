/*
 * Produces the CenterService proxy: each get() pulls a Retrofit from the supplied provider, passes
 * it to ApiModule.provideCommonApi and null-checks the result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.api.CenterService;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class CommonApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Any reuse of one Retrofit comes from this provider; the factory itself keeps nothing between
   * calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public CommonApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<CenterService> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new CommonApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public CenterService provideCommonApi() {
    return Preconditions.checkNotNull(
        module.provideCommonApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideCommonApi();
  }
}
