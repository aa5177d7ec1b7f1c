/*
 * Supplies SharedPreferences: each get() asks the provider for the application and lets
 * PrefsModule open its private "setting" file, throwing NullPointerException on null.
 */
package com.evritro.distribution.di.modules;

import android.content.SharedPreferences;

import com.evritro.distribution.CcApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class SharedPreferencesFactory implements Factory {
  private final PrefsModule module;
  /**
   * Yields the application whose getSharedPreferences call opens the file.
   */
  private final Provider<CcApplication> applicationProvider;

  public SharedPreferencesFactory(PrefsModule module, Provider<CcApplication> applicationProvider) {
    assert module != null;
    this.module = module;
    assert applicationProvider != null;
    this.applicationProvider = applicationProvider;
  }

  public static Factory<SharedPreferences> create(PrefsModule module, Provider<CcApplication> applicationProvider) {
    return new SharedPreferencesFactory(module, applicationProvider);
  }

  /**
   * Android returns the same SharedPreferences object for the same file name within a process, so
   * repeated calls here still share one store.
   */
  public SharedPreferences provideSharedPreferences() {
    return Preconditions.checkNotNull(
        module.provideSharedPreferences(applicationProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideSharedPreferences();
  }
}
