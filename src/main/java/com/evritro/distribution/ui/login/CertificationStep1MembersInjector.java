/*
 * Supplies the navigator of a CertificationStep1Activity: the provider is kept from construction,
 * and each injectMembers call asks it for one value and stores it in the activity's
 * package-visible field.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificationStep1MembersInjector implements MembersInjector<CertificationStep1Activity> {
    private final Provider<Navigator> navigatorProvider;

    public CertificationStep1MembersInjector(Provider<Navigator> navigatorProvider) {
        // Checked only when assertions are enabled; with them off, a null provider surfaces later
        // as an exception inside injectMembers.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<CertificationStep1Activity> create(
            Provider<Navigator> navigatorProvider) {
        return new CertificationStep1MembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(CertificationStep1Activity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
