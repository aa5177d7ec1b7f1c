/*
 * Dagger members injector that gives a MessageActivity its navigator; injectMembers is a one-step
 * delegate to injectNavigator.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MessageActivityInjector implements MembersInjector<MessageActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public MessageActivityInjector(
      Provider<Navigator> navigatorProvider) {
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MessageActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new MessageActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MessageActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(MessageActivity instance) {
    // A null activity is rejected before the provider is touched, so no Navigator is requested for
    // it.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // The provider's binding decides whether this Navigator is new or shared.
    instance.navigator = navigatorProvider.get();
  }
}
