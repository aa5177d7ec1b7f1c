/*
 * Supplies the activity from ActivityModule as a Context, so anything asking for a Context through
 * this module gets that activity.
 */
package com.evritro.distribution.di.modules;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ContextFactory implements Factory {
  private final ActivityModule module;

  public ContextFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Context> create(ActivityModule module) {
    return new ContextFactory(module);
  }

  /**
   * Null from the module ends in a NullPointerException instead of a null Context.
   */
  public Context provideContext() {
    return Preconditions.checkNotNull(
        module.provideContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideContext();
  }
}
