/*
 * Supplies the Activity held by an ActivityModule to Dagger, throwing a NullPointerException
 * instead of passing on null.
 */
package com.evritro.distribution.di.modules;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ActivityFactory implements Factory {
  private final ActivityModule module;

  public ActivityFactory(ActivityModule module) {
    assert module != null;
    this.module = module;
  }

  public static Factory<Activity> create(ActivityModule module) {
    return new ActivityFactory(module);
  }

  /**
   * Asks the module on every call and keeps no cache; Preconditions.checkNotNull throws with the
   * message below if the module holds null.
   */
  public Activity provideActivity() {
    return Preconditions.checkNotNull(
        module.provideActivity(), "Cannot return null from a non-@Nullable @Provides method");
  }

  @Override
  public Object get() {
    return provideActivity();
  }
}
