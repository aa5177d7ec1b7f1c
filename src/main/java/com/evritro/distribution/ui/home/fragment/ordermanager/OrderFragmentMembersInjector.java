/*
 * Dagger members injector for OrderFragment. injectMembers calls injectNavigator, which throws
 * NullPointerException on a null fragment and otherwise sets the fragment's navigator field from
 * the stored Provider.
 */
package com.evritro.distribution.ui.home.fragment.ordermanager;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class OrderFragmentMembersInjector implements MembersInjector<OrderFragment> {
    private final Provider<Navigator> navigatorProvider;

    public OrderFragmentMembersInjector(Provider<Navigator> navigatorProvider) {
        // This assert runs only when JVM assertions are enabled. Otherwise a null provider passes
        // here and fails later at get().
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<OrderFragment> create(Provider<Navigator> navigatorProvider) {
        return new OrderFragmentMembersInjector(navigatorProvider);
    }

    public void injectNavigator(OrderFragment fragment) {
        if (fragment == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            fragment.navigator = this.navigatorProvider.get();
        }
    }

    @Override
    public void injectMembers(OrderFragment fragment) {
        this.injectNavigator(fragment);
    }
}
