/*
 * Populates a WardenCertificationActivity with a navigator and an upload service taken from two
 * providers fixed by create or the constructor. injectMembers rejects a null activity, then reads
 * the navigator provider before the upload one and assigns both fields directly, so they must
 * remain accessible from this package.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class WardenCertificationMembersInjector implements MembersInjector<WardenCertificationActivity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<OssUploader> ossServiceProvider;

    public WardenCertificationMembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<OssUploader> ossServiceProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        // Both asserts are skipped unless assertions are enabled, so a null provider here is
        // caught only when get() is first called.
        assert ossServiceProvider != null;
        this.ossServiceProvider = ossServiceProvider;
    }

    public static MembersInjector<WardenCertificationActivity> create(
            Provider<Navigator> navigatorProvider,
            Provider<OssUploader> ossServiceProvider) {
        return new WardenCertificationMembersInjector(navigatorProvider, ossServiceProvider);
    }

    @Override
    public void injectMembers(WardenCertificationActivity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
        instance.mOssService = ossServiceProvider.get();
    }
}
