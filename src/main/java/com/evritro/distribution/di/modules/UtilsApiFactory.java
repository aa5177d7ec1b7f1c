/*
 * Gives Dagger the StsTokenApi proxy, made by ApiModule.provideUtilsApi from a Retrofit fetched on
 * each get(), with a null check on the result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.utils.helper.StsTokenApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class UtilsApiFactory implements Factory {
  private final ApiModule module;
  /**
   * Asked for a Retrofit every time; nothing is stored in this factory between calls.
   */
  private final Provider<Retrofit> retrofitProvider;

  public UtilsApiFactory(ApiModule module, Provider<Retrofit> retrofitProvider) {
    assert module != null;
    this.module = module;
    assert retrofitProvider != null;
    this.retrofitProvider = retrofitProvider;
  }

  public static Factory<StsTokenApi> create(ApiModule module, Provider<Retrofit> retrofitProvider) {
    return new UtilsApiFactory(module, retrofitProvider);
  }

  /**
   * Throws NullPointerException with the message below if the module returns null.
   */
  public StsTokenApi provideUtilsApi() {
    return Preconditions.checkNotNull(
        module.provideUtilsApi(retrofitProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideUtilsApi();
  }
}
