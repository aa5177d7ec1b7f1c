/*
 * Fills CertificationStep3Activity's navigator and mOssService fields from two providers captured
 * by create or the constructor. Each injectMembers call reads one value from each provider,
 * navigator first, and writes them straight into the activity's fields.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CertificationStep3MembersInjector implements MembersInjector<CertificationStep3Activity> {
    private final Provider<Navigator> navigatorProvider;

    private final Provider<OssUploader> ossServiceProvider;

    public CertificationStep3MembersInjector(
            Provider<Navigator> navigatorProvider,
            Provider<OssUploader> ossServiceProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
        assert ossServiceProvider != null;
        this.ossServiceProvider = ossServiceProvider;
    }

    public static MembersInjector<CertificationStep3Activity> create(
            Provider<Navigator> navigatorProvider,
            Provider<OssUploader> ossServiceProvider) {
        return new CertificationStep3MembersInjector(navigatorProvider, ossServiceProvider);
    }

    @Override
    public void injectMembers(CertificationStep3Activity instance) {
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        // Whether repeated injections receive the same objects depends on how the supplied
        // providers are scoped, not on this class.
        instance.navigator = navigatorProvider.get();
        instance.mOssService = ossServiceProvider.get();
    }
}
