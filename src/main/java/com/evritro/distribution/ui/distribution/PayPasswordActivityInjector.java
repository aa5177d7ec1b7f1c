/*
 * Gives PayPasswordActivity its navigator. The provider passed to create or the constructor is
 * kept, and each injectMembers call forwards to injectNavigator, which writes a Navigator from
 * that provider into the activity's field.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class PayPasswordActivityInjector implements MembersInjector<PayPasswordActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public PayPasswordActivityInjector(javax.inject.Provider<Navigator> provider) {
        // The assert runs only with assertions enabled, so otherwise a null provider can still be
        // stored here.
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<PayPasswordActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new PayPasswordActivityInjector(provider);
    }

    @Override
    public void injectMembers(PayPasswordActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(PayPasswordActivity instance) {
        // Throws before the provider is called.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
