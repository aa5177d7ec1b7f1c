/*
 * Sets InviteEarningsRiderActivity.navigator from an injected Navigator provider. injectMembers
 * routes to injectNavigator, which rejects a null activity and otherwise writes provider.get()
 * into the field.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class InviteEarningsRiderActivityInjector implements MembersInjector<InviteEarningsRiderActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public InviteEarningsRiderActivityInjector(javax.inject.Provider<Navigator> provider) {
        // Enforced only when assertions are on.
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<InviteEarningsRiderActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new InviteEarningsRiderActivityInjector(provider);
    }

    @Override
    public void injectMembers(InviteEarningsRiderActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(InviteEarningsRiderActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Each call fetches a value from the provider, so whether activities share one Navigator
        // depends on how the provider is scoped.
        instance.navigator = navigatorProvider.get();
    }
}
