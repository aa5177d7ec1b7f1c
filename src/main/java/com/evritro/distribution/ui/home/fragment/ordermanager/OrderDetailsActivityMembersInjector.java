/*
 * Dagger members injector for OrderDetailsActivity. injectMembers goes through injectNavigator,
 * which rejects a null activity with NullPointerException and otherwise fills its navigator field
 * from the stored Provider.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderDetailsActivityMembersInjector implements MembersInjector<OrderDetailsActivity> {
    private final Provider<Navigator> navigatorProvider;

    public OrderDetailsActivityMembersInjector(Provider<Navigator> navigatorProvider) {
        // This is checked only when JVM assertions are enabled. Without them, a null provider is
        // stored and the error appears at get() instead.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<OrderDetailsActivity> create(Provider<Navigator> navigatorProvider) {
        return new OrderDetailsActivityMembersInjector(navigatorProvider);
    }

    public void injectNavigator(OrderDetailsActivity activity) {
        if (activity == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            activity.navigator = this.navigatorProvider.get();
        }
    }

    @Override
    public void injectMembers(OrderDetailsActivity activity) {
        this.injectNavigator(activity);
    }
}
