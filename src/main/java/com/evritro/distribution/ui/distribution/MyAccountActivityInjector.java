/*
 * Injects a Navigator into MyAccountActivity's navigator field; injectMembers does nothing beyond
 * calling injectNavigator.
 */
package com.evritro.distribution.ui.distribution;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

public final class MyAccountActivityInjector implements MembersInjector<MyAccountActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    /**
     * Stores the provider without calling it; no Navigator is obtained until injection, and the
     * assert runs only with assertions enabled.
     */
    public MyAccountActivityInjector(javax.inject.Provider<Navigator> provider) {
        assert provider != null;
        this.navigatorProvider = provider;
    }

    public static MembersInjector<MyAccountActivity> create(
            javax.inject.Provider<Navigator> provider) {
        return new MyAccountActivityInjector(provider);
    }

    @Override
    public void injectMembers(MyAccountActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(MyAccountActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Overwrites any navigator already set on the activity.
        instance.navigator = navigatorProvider.get();
    }
}
