/*
 * Sets the navigator field of a CertificationResultActivity from a provider held since
 * construction; create is only a static wrapper over the constructor.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificationResultMembersInjector implements MembersInjector<CertificationResultActivity> {
    private final Provider<Navigator> navigatorProvider;

    public CertificationResultMembersInjector(Provider<Navigator> navigatorProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<CertificationResultActivity> create(
            Provider<Navigator> navigatorProvider) {
        return new CertificationResultMembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(CertificationResultActivity instance) {
        // A null target is rejected before any provider is asked for a value, so no get() call
        // happens for it.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
