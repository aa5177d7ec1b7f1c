/*
 * Sets MyInviteEarningsActivity.navigator from a Navigator provider. Construction only stores the
 * provider, and every injectMembers call goes through injectNavigator to perform the single field
 * write.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class MyInviteEarningsActivityInjector implements MembersInjector<MyInviteEarningsActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public MyInviteEarningsActivityInjector(javax.inject.Provider<Navigator> provider) {
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<MyInviteEarningsActivity> create(
            javax.inject.Provider<Navigator> provider) {
        // Static factory equivalent to the constructor, typed as the MembersInjector interface.
        return new MyInviteEarningsActivityInjector(provider);
    }

    @Override
    public void injectMembers(MyInviteEarningsActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(MyInviteEarningsActivity instance) {
        // Rejects null with a NullPointerException before any provider call; a non-null activity
        // always gets a navigator.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
