/*
 * Gives Dagger the Moshi instance from DataModule, throwing NullPointerException if none is
 * returned.
 */
package com.evritro.distribution.di.modules;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class MoshiFactory implements Factory {
  private final DataModule module;

  public MoshiFactory(DataModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Moshi> create(DataModule module) {
    return new MoshiFactory(module);
  }

  /**
   * Each call asks the module, which builds a new Moshi with both adapters; this factory does not
   * cache it.
   */
  public Moshi provideMoshi() {
    return Preconditions.checkNotNull(
        module.provideMoshi(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideMoshi();
  }
}
