/*
 * Dagger members injector for CancelOrderActivity. injectMembers delegates to injectNavigator,
 * which asks the stored Provider for a Navigator and writes it into the activity's navigator
 * field.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CancelOrderActivityMembersInjector implements MembersInjector<CancelOrderActivity> {
    private final Provider<Navigator> navigatorProvider;

    public CancelOrderActivityMembersInjector(Provider<Navigator> navigatorProvider) {
        // This check only runs when JVM assertions are enabled. Without them, a null provider is
        // stored and fails at the first get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<CancelOrderActivity> create(Provider<Navigator> navigatorProvider) {
        return new CancelOrderActivityMembersInjector(navigatorProvider);
    }

    public void injectNavigator(CancelOrderActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.navigator = this.navigatorProvider.get();
        }
    }

    @Override
    public void injectMembers(CancelOrderActivity activity) {
        this.injectNavigator(activity);
    }
}
