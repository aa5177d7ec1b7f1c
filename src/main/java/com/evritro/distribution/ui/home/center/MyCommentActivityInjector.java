/*
 * Assigns MyCommentActivity.navigator from a Navigator provider held since construction; create is
 * a static shortcut for the constructor, and injectMembers only delegates to injectNavigator.
 */
package com.evritro.distribution.ui.home.center;

import com.evritro.distribution.ui.misc.Navigator;

import dagger.MembersInjector;
import javax.inject.Provider;

public final class MyCommentActivityInjector implements MembersInjector<MyCommentActivity>
{
  private final Provider<Navigator> navigatorProvider;

  public MyCommentActivityInjector(
      Provider<Navigator> navigatorProvider) {
    // Only enforced with assertions enabled, so a null provider may otherwise be stored and fail
    // on the first injection.
    assert navigatorProvider != null;
    this.navigatorProvider = navigatorProvider;
  }

  public static MembersInjector<MyCommentActivity> create(
      Provider<Navigator> navigatorProvider) {
    return new MyCommentActivityInjector(navigatorProvider);
  }

  @Override
  public void injectMembers(MyCommentActivity instance) {
    injectNavigator(instance);
  }

  public void injectNavigator(MyCommentActivity instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.navigator = navigatorProvider.get();
  }
}
