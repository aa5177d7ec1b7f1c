/*
 * Produces the OkHttpClient binding: on each get() it fetches the Interceptor and then the
 * CookieJar from their providers and has ApiModule.provideOkHttpClient assemble the client.
 */
package com.evritro.distribution.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

public final class OkHttpClientFactory implements Factory {
  private final ApiModule module;
  private final Provider<Interceptor> interceptorProvider;
  /**
   * Becomes the client's cookie jar, separate from the Interceptor even though DataModule builds
   * both over a CookieStore.
   */
  private final Provider<CookieJar> cookieJarProvider;

  public OkHttpClientFactory(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<CookieJar> cookieJarProvider) {
    // Assertions run only when enabled, so in a normal run a null argument is not caught here.
    assert module != null;
    this.module = module;
    assert interceptorProvider != null;
    this.interceptorProvider = interceptorProvider;
    assert cookieJarProvider != null;
    this.cookieJarProvider = cookieJarProvider;
  }

  public static Factory<OkHttpClient> create(
      ApiModule module,
      Provider<Interceptor> interceptorProvider,
      Provider<CookieJar> cookieJarProvider) {
    return new OkHttpClientFactory(module, interceptorProvider, cookieJarProvider);
  }

  /**
   * Every call has the module build a fresh client; a null result throws NullPointerException.
   */
  public OkHttpClient provideOkHttpClient() {
    return Preconditions.checkNotNull(
        module.provideOkHttpClient(interceptorProvider.get(), cookieJarProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideOkHttpClient();
  }
}
