/*
 * Sets the navigator of a TrainingResultActivity: the provider captured at construction is asked
 * for one value on each injectMembers call, and that value is stored in the activity's field.
 */
package com.evritro.distribution.ui.login;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TrainingResultMembersInjector implements MembersInjector<TrainingResultActivity> {
    private final Provider<Navigator> navigatorProvider;

    public TrainingResultMembersInjector(Provider<Navigator> navigatorProvider) {
        assert navigatorProvider != null;
        this.navigatorProvider = navigatorProvider;
    }

    public static MembersInjector<TrainingResultActivity> create(
            Provider<Navigator> navigatorProvider) {
        return new TrainingResultMembersInjector(navigatorProvider);
    }

    @Override
    public void injectMembers(TrainingResultActivity instance) {
        // The null check comes first so a missing activity never triggers a provider lookup.
        if (instance == null) {
            throw new NullPointerException("Cannot inject members into a null reference");
        }
        instance.navigator = navigatorProvider.get();
    }
}
