/*
 * Supplies the OkHttp Interceptor: each get() fetches a CookieStore, passes it to
 * DataModule.provideInterceptor and null-checks the result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.cookie.CookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.Interceptor;

public final class InterceptorFactory implements Factory {
  private final DataModule module;
  /**
   * The store handed in here is the one the resulting Interceptor is built over; DataModule builds
   * the CookieJar over a CookieStore too.
   */
  private final Provider<CookieStore> cookieStoreProvider;

  public InterceptorFactory(DataModule module, Provider<CookieStore> cookieStoreProvider) {
    assert module != null;
    this.module = module;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  public static Factory<Interceptor> create(DataModule module, Provider<CookieStore> cookieStoreProvider) {
    return new InterceptorFactory(module, cookieStoreProvider);
  }

  /**
   * Calls the module every time, so this factory never reuses an Interceptor by itself.
   */
  public Interceptor provideInterceptor() {
    return Preconditions.checkNotNull(
        module.provideInterceptor(cookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideInterceptor();
  }
}
