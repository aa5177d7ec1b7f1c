/*
 * Dagger members injector for OrderSearchActivity. injectMembers forwards to injectNavigator,
 * which refuses a null activity with NullPointerException and otherwise writes a Navigator from
 * the stored Provider into its navigator field.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderSearchActivityMembersInjector implements MembersInjector<OrderSearchActivity> {
    private final Provider<Navigator> navigatorProvider;

    public OrderSearchActivityMembersInjector(Provider<Navigator> navigatorProvider) {
        // This is enforced only when JVM assertions are enabled. Otherwise a null provider is
        // stored and fails at get() on the first injection.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<OrderSearchActivity> create(Provider<Navigator> navigatorProvider) {
        return new OrderSearchActivityMembersInjector(navigatorProvider);
    }

    public void injectNavigator(OrderSearchActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.navigator = this.navigatorProvider.get();
        }
    }

    @Override
    public void injectMembers(OrderSearchActivity activity) {
        this.injectNavigator(activity);
    }
}
