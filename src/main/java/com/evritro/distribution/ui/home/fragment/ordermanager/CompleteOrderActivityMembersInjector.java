/*
 * Dagger members injector for CompleteOrderActivity. injectMembers delegates to injectNavigator,
 * which checks the target for null and then assigns the activity's navigator field from the stored
 * Provider.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class CompleteOrderActivityMembersInjector implements MembersInjector<CompleteOrderActivity> {
    private final Provider<Navigator> navigatorProvider;

    public CompleteOrderActivityMembersInjector(Provider<Navigator> navigatorProvider) {
        // This is only enforced when JVM assertions are on. Otherwise a null provider is kept, and
        // the failure surfaces at get() during injection.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<CompleteOrderActivity> create(Provider<Navigator> navigatorProvider) {
        return new CompleteOrderActivityMembersInjector(navigatorProvider);
    }

    public void injectNavigator(CompleteOrderActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.navigator = this.navigatorProvider.get();
        }
    }

    @Override
    public void injectMembers(CompleteOrderActivity activity) {
        this.injectNavigator(activity);
    }
}
