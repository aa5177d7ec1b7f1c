/*
 * Supplies a Preference<String> for dependency injection. Each get call fetches an
 * RxSharedPreferences from the provider, passes it to PrefsModule.provideSidPreference and returns
 * the result. Nothing is cached here, so every call reaches the module again.
 */
package com.evritro.distribution.di.modules;

import com.f2prateek.rx.preferences2.Preference;
import com.f2prateek.rx.preferences2.RxSharedPreferences;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsStringFactory implements Factory<Preference<String>> {
  private final PrefsModule module;

  private final Provider<RxSharedPreferences> preferencesProvider;

  public PrefsStringFactory(
      PrefsModule module, Provider<RxSharedPreferences> preferencesProvider) {
    // Assertions run only when they are enabled; with them off, a null argument is stored and
    // fails with a NullPointerException at the first get.
    assert module != null;
    this.module = module;
    assert preferencesProvider != null;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public Preference<String> get() {
    return providePreference();
  }

  public static Factory<Preference<String>> create(
      PrefsModule module, Provider<RxSharedPreferences> preferencesProvider) {
    return new PrefsStringFactory(module, preferencesProvider);
  }

  public Preference<String> providePreference() {
    // If the module returns null, this throws a NullPointerException carrying this message instead
    // of returning it.
    return Preconditions.checkNotNull(module.provideSidPreference(preferencesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
