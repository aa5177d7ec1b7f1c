/*
 * Builds the CookieJar binding by taking a CookieStore from its provider and passing it to
 * DataModule.provideCookieJar, null-checking the result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.data.cookie.CookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import okhttp3.CookieJar;

public final class CookieJarFactory implements Factory {
  private final DataModule module;
  /**
   * Queried on every call; the factory holds no jar of its own, so whether jars share one
   * CookieStore depends on how this provider is scoped.
   */
  private final Provider<CookieStore> cookieStoreProvider;

  public CookieJarFactory(DataModule module, Provider<CookieStore> cookieStoreProvider) {
    assert module != null;
    this.module = module;
    assert cookieStoreProvider != null;
    this.cookieStoreProvider = cookieStoreProvider;
  }

  public static Factory<CookieJar> create(DataModule module, Provider<CookieStore> cookieStoreProvider) {
    return new CookieJarFactory(module, cookieStoreProvider);
  }

  /**
   * Fails with NullPointerException if the module returns null.
   */
  public CookieJar provideCookieJar() {
    return Preconditions.checkNotNull(
        module.provideCookieJar(cookieStoreProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideCookieJar();
  }
}
