/*
 * Gives UnbindCardVeriCodeActivity a Navigator through its navigator field. The provider is
 * captured at construction and is consulted only when injectMembers, via injectNavigator, runs on
 * a non-null activity.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class UnbindCardVeriCodeActivityInjector implements
        MembersInjector<UnbindCardVeriCodeActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public UnbindCardVeriCodeActivityInjector(javax.inject.Provider<Navigator> provider) {
        // This guard is active only in runs with assertions enabled.
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<UnbindCardVeriCodeActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new UnbindCardVeriCodeActivityInjector(provider);
    }

    @Override
    public void injectMembers(UnbindCardVeriCodeActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(UnbindCardVeriCodeActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // One provider.get() per injection; whether the result is shared or new is up to the
        // provider.
        instance.navigator = navigatorProvider.get();
    }
}
