/*
 * Fills the navigator field of an InviteEarningsCaptainActivity from a Navigator provider. The
 * constructor or create stores the provider, and injectMembers delegates to injectNavigator, which
 * asks the provider once per call.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class InviteEarningsCaptainActivityInjector implements MembersInjector<InviteEarningsCaptainActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public InviteEarningsCaptainActivityInjector(javax.inject.Provider<Navigator> provider) {
        // Checked only when assertions are enabled; otherwise a null provider is stored and fails
        // at the first injection.
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<InviteEarningsCaptainActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new InviteEarningsCaptainActivityInjector(provider);
    }

    @Override
    public void injectMembers(InviteEarningsCaptainActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(InviteEarningsCaptainActivity instance) {
        // A null activity is rejected before the provider is touched, so no Navigator is requested
        // for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
