/*
 * Sets the navigator field of a GuidePageActivity from a stored provider; create lets callers
 * obtain the injector typed as its MembersInjector interface.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class GuidePageMembersInjector implements MembersInjector<GuidePageActivity> {
    private final Provider<Navigator> navigatorProvider;

    public GuidePageMembersInjector(Provider<Navigator> navigatorProvider) {
        // With assertions disabled this check does nothing, and a null provider only shows up as a
        // NullPointerException when injectMembers calls get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<GuidePageActivity> create(Provider<Navigator> navigatorProvider) {
        return new GuidePageMembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(GuidePageActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
