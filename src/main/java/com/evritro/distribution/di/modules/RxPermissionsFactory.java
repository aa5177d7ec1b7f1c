/*
 * Supplies RxPermissions for injection. Each get call obtains an Activity from its provider and
 * passes it to RxModule.provideRxPermissions, with no caching in this factory.
 */
package com.evritro.distribution.di.modules;

import android.app.Activity;

import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class RxPermissionsFactory implements Factory<RxPermissions> {
  private final RxModule module;

  private final Provider<Activity> activityProvider;

  public RxPermissionsFactory(RxModule module, Provider<Activity> activityProvider) {
    // With assertions disabled these checks do nothing, and a null argument surfaces as a
    // NullPointerException on the first get.
    assert module != null;
    this.module = module;
    assert activityProvider != null;
    this.activityProvider = activityProvider;
  }

  @Override
  public RxPermissions get() {
    return provideRxPermissions();
  }

  public static Factory<RxPermissions> create(RxModule module, Provider<Activity> activityProvider) {
    return new RxPermissionsFactory(module, activityProvider);
  }

  public RxPermissions provideRxPermissions() {
    // A null from the module becomes a NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideRxPermissions(activityProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
