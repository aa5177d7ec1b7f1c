/*
 * Fills UnbindCardActivity.navigator. The injector holds a Navigator provider, and on each
 * injectMembers call it passes the activity to injectNavigator, which null-checks the activity and
 * assigns provider.get().
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class UnbindCardActivityInjector implements MembersInjector<UnbindCardActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public UnbindCardActivityInjector(javax.inject.Provider<Navigator> provider) {
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<UnbindCardActivity> create(
            javax.inject.Provider<Navigator> provider) {
        // Same as calling the constructor, but returned as MembersInjector.
        return new UnbindCardActivityInjector(provider);
    }

    @Override
    public void injectMembers(UnbindCardActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(UnbindCardActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // If called again on the same activity, this replaces the earlier Navigator.
        instance.navigator = navigatorProvider.get();
    }
}
