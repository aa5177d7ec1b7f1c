/*
 * Supplies RxSharedPreferences: each get() takes SharedPreferences from its provider, wraps it
 * through PrefsModule.provideRxPreferences, and null-checks the result.
 */
package com.evritro.distribution.di.modules;

import android.content.SharedPreferences;

import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxPreferencesFactory implements Factory {
  private final PrefsModule module;
  /**
   * Source of the preferences file the wrapper reads and writes; this factory does not cache what
   * it returns.
   */
  private final Provider<SharedPreferences> sharedPrefsProvider;

  public RxPreferencesFactory(PrefsModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    assert module != null;
    this.module = module;
    assert sharedPrefsProvider != null;
    this.sharedPrefsProvider = sharedPrefsProvider;
  }

  public static Factory<RxSharedPreferences> create(PrefsModule module, Provider<SharedPreferences> sharedPrefsProvider) {
    return new RxPreferencesFactory(module, sharedPrefsProvider);
  }

  /**
   * Calls RxSharedPreferences.create through the module on every call, so each call gets a fresh
   * wrapper over the provided file.
   */
  public RxSharedPreferences provideRxPreferences() {
    return Preconditions.checkNotNull(
        module.provideRxPreferences(sharedPrefsProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideRxPreferences();
  }
}
