/*
 * Dagger members injector for CaptureActivity: create wraps a Navigator provider, and
 * injectMembers asks that provider for a Navigator and assigns it to the activity's navigator
 * field, which therefore must not be private.
 */
package com.evritro.distribution.utils.zxing.android;

import com.evritro.distribution.ui.misc.Navigator;

public final class CaptureActivityMembersInjector implements dagger.MembersInjector<CaptureActivity> {
    private final javax.inject.Provider<Navigator> navigatorProvider;

    public CaptureActivityMembersInjector(javax.inject.Provider<Navigator> navigatorProvider) {
        // A null provider fails here only when assertions are enabled.
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static dagger.MembersInjector<CaptureActivity> create(javax.inject.Provider<Navigator> navigatorProvider) {
        return new CaptureActivityMembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(CaptureActivity instance) {
        injectNavigator(instance);
    }

    public void injectNavigator(CaptureActivity instance) {
        // A null activity throws NullPointerException instead of being skipped.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        } else {
            instance.navigator = this.navigatorProvider.get();
        }
    }
}
