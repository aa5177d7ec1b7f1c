/*
 * Injects PayPasswordSettingActivity with one dependency, its navigator field, read from a
 * Provider held since construction; injectMembers and injectNavigator do the same work.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class PayPasswordSettingActivityInjector implements MembersInjector<PayPasswordSettingActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public PayPasswordSettingActivityInjector(javax.inject.Provider<Navigator> provider) {
        // With assertions off, null passes here, and the first injection then throws when get is
        // called on it.
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<PayPasswordSettingActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new PayPasswordSettingActivityInjector(provider);
    }

    @Override
    public void injectMembers(PayPasswordSettingActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(PayPasswordSettingActivity instance) {
        // Null activities are refused with NullPointerException, so the provider is never
        // consulted for them.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
