/*
 * Produces the Retrofit binding: each get() fetches the base URL, OkHttpClient and Moshi from
 * their providers and passes them, in that order, to ApiModule.provideRetrofit, rejecting a null
 * result.
 */
package com.evritro.distribution.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;

public final class RetrofitFactory implements Factory {
  private final ApiModule module;
  private final Provider<String> urlProvider;
  /**
   * Wired by Dagger to the qualified client binding that provideRetrofit's parameter asks for.
   */
  private final Provider<OkHttpClient> clientProvider;
  private final Provider<Moshi> moshiProvider;

  public RetrofitFactory(
      ApiModule module,
      Provider<String> urlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    // These asserts check only when assertions are enabled.
    assert module != null;
    this.module = module;
    assert urlProvider != null;
    this.urlProvider = urlProvider;
    assert clientProvider != null;
    this.clientProvider = clientProvider;
    assert moshiProvider != null;
    this.moshiProvider = moshiProvider;
  }

  public static Factory<Retrofit> create(
      ApiModule module,
      Provider<String> urlProvider,
      Provider<OkHttpClient> clientProvider,
      Provider<Moshi> moshiProvider) {
    return new RetrofitFactory(module, urlProvider, clientProvider, moshiProvider);
  }

  /**
   * No instance is kept here; each call builds a new Retrofit, and a null result throws
   * NullPointerException.
   */
  public Retrofit provideRetrofit() {
    return Preconditions.checkNotNull(
        module.provideRetrofit(urlProvider.get(), clientProvider.get(), moshiProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideRetrofit();
  }
}
