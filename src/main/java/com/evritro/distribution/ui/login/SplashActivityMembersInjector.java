/*
 * Prepares a SplashActivity with three dependencies, a navigator, the DeliverymanApi client and an
 * RxPermissions helper, each kept as a provider from construction. injectMembers reads the
 * providers in that order and writes the results straight into the activity's fields; nothing is
 * cached here, so each call asks all three providers again.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.ui.misc.Navigator;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SplashActivityMembersInjector implements MembersInjector<SplashActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<DeliverymanApi> apiProvider;

    private final Provider<RxPermissions> permissionsProvider;

    public SplashActivityMembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<DeliverymanApi> apiProvider,
            Provider<RxPermissions> permissionsProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert apiProvider != null;
        this.apiProvider = apiProvider;
        // Like the two checks above, this runs only with assertions enabled; otherwise a null
        // provider fails at injection time.
        assert permissionsProvider != null;
        this.permissionsProvider = permissionsProvider;
    }

    public static MembersInjector<SplashActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<DeliverymanApi> apiProvider,
            Provider<RxPermissions> permissionsProvider) {
        return new SplashActivityMembersInjector(navigatorProvider, apiProvider, permissionsProvider);
    }

    @Override
    public void injectMembers(SplashActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
        instance.api = apiProvider.get();
        instance.permissions = permissionsProvider.get();
    }
}
