/*
 * Hands ApiModule's base URL to Dagger as a String factory, throwing NullPointerException if the
 * module returns null.
 */
package com.evritro.distribution.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class BaseUrlFactory implements Factory {
  private final ApiModule module;

  public BaseUrlFactory(ApiModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<String> create(ApiModule module) {
    return new BaseUrlFactory(module);
  }

  /**
   * Asks the module anew on each call; no value is kept here.
   */
  public String provideBaseUrl() {
    return Preconditions.checkNotNull(
        module.provideBaseUrl(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideBaseUrl();
  }
}
