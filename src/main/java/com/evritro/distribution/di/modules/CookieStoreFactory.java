/*
 * Creates the CookieStore binding from the application: each get() asks the application provider,
 * calls DataModule.provideCookieStore and rejects a null result.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.CcApplication;
import com.evritro.distribution.data.cookie.CookieStore;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CookieStoreFactory implements Factory {
  private final DataModule module;
  /**
   * Yields the application object that the store is built on.
   */
  private final Provider<CcApplication> applicationProvider;

  public CookieStoreFactory(DataModule module, Provider<CcApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<CookieStore> create(DataModule module, Provider<CcApplication> applicationProvider) {
    return new CookieStoreFactory(module, applicationProvider);
  }

  /**
   * No caching here; since the module method constructs a new store on every call, repeated calls
   * here build a new store each time.
   */
  public CookieStore provideCookieStore() {
    return Preconditions.checkNotNull(
        module.provideCookieStore(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideCookieStore();
  }
}
