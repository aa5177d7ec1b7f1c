/*
 * Supplies a Navigator by taking an Activity from its provider and handing it to
 * ActivityModule.provideNavigator.
 */
package com.evritro.distribution.di.modules;

import android.app.Activity;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NavigatorFactory implements Factory {
  private final ActivityModule module;
  /**
   * Provides the activity the navigator is built for.
   */
  private final Provider<Activity> activityProvider;

  public NavigatorFactory(ActivityModule module, Provider<Activity> activityProvider) {
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  public static Factory<Navigator> create(ActivityModule module, Provider<Activity> activityProvider) {
    return new NavigatorFactory(module, activityProvider);
  }

  /**
   * Each call yields a new Navigator, since the module constructs one per call; a null result
   * throws NullPointerException.
   */
  public Navigator provideNavigator() {
    return Preconditions.checkNotNull(
        module.provideNavigator(activityProvider.get()),
        "Cannot return null from a non-@Nullable @Provides method");
  }

  /**
   * Untyped entry point Dagger calls; it returns the same object as provideNavigator.
   */
  @Override
  public Object get() {
    return provideNavigator();
  }
}
