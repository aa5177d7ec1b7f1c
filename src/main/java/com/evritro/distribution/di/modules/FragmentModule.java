/*
 * Module with no bindings; it adds nothing to a component that includes it.
 */
package com.evritro.distribution.di.modules;

import dagger.Module;

@Module
public final class FragmentModule {
}
