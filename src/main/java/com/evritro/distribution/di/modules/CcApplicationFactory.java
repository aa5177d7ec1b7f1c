/*
 * Dagger factory for the application object held by AppModule; get() returns it after a null check
 * that throws NullPointerException.
 */
package com.evritro.distribution.di.modules;

import com.evritro.distribution.CcApplication;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class CcApplicationFactory implements Factory {
  private final AppModule module;

  /**
   * These asserts check only when JVM assertions are enabled; otherwise a null module fails later,
   * on the first get().
   */
  public CcApplicationFactory(AppModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<CcApplication> create(AppModule module) {
    return new CcApplicationFactory(module);
  }

  public CcApplication provideApplication() {
    return Preconditions.checkNotNull(
        module.provideApplication(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideApplication();
  }
}
