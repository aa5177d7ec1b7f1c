/*
 * Builds the per-activity object graph from an ActivityModule and a parent AppComponent, and uses
 * it to set fields on fragments. initialize wires the providers in dependency order: first the
 * activity, then a navigator built from it. Next come members injectors for the fragments that
 * need the navigator, and for ComplaintFragment also a CenterService and an OssUploader fetched
 * from the AppComponent. Each inject call delegates to the matching injector or applies a no-op
 * one. The activity and navigator are created at most once per component and shared by every
 * fragment it injects.
 */
package com.evritro.distribution.di.component;

import android.app.Activity;

import com.evritro.distribution.data.api.CenterService;
import com.evritro.distribution.di.modules.ActivityFactory;
import com.evritro.distribution.di.modules.ActivityModule;
import com.evritro.distribution.di.modules.NavigatorFactory;
import com.evritro.distribution.ui.distribution.ComplaintFragment;
import com.evritro.distribution.ui.distribution.ComplaintFragmentInjector;
import com.evritro.distribution.ui.distribution.MyInviteFragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep1Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep2Fragment_MembersInjector;
import com.evritro.distribution.ui.distribution.fragments.AddCardStep3Fragment;
import com.evritro.distribution.ui.home.fragment.CenterFragment;
import com.evritro.distribution.ui.home.fragment.CenterFragmentMembersInjector;
import com.evritro.distribution.ui.home.fragment.OrderExceptionFragment;
import com.evritro.distribution.ui.home.fragment.OrderExceptionFragmentMembersInjector;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragment;
import com.evritro.distribution.ui.home.fragment.OrderManagerFragmentMembersInjector;
import com.evritro.distribution.ui.home.fragment.center.IncomeFragment;
import com.evritro.distribution.ui.home.fragment.center.MyCommentFragment;
import com.evritro.distribution.ui.home.fragment.center.ProfitFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderFragment;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderFragmentMembersInjector;
import com.evritro.distribution.ui.home.fragment.ordermanager.PickupGoodsFragment;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.fragment.NavigatorMembersInjector;
import com.evritro.distribution.ui.training.fragment.TrainingCourseFragment;
import com.evritro.distribution.utils.helper.OssUploader;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerActivityComponent implements ActivityComponent2 {
  /**
   * DoubleCheck wraps this provider, so the first get() creates the activity from the module and
   * every later call returns that same instance.
   */
  private Provider<Activity> activity;

  /**
   * Also cached by DoubleCheck. Each fragment injector below holds this provider, so all fragments
   * injected by one component share a single navigator.
   */
  private Provider<Navigator> navigator;

  private MembersInjector<CenterFragment> centerFragmentInjector;

  private MembersInjector<OrderManagerFragment> orderManagerFragmentInjector;

  private MembersInjector<OrderExceptionFragment> orderExceptionFragmentInjector;

  private MembersInjector<OrderFragment> orderFragmentInjector;

  /**
   * Not cached in this component: each get() calls AppComponent.getPreferences() again, so reuse
   * depends on the parent. DaggerAppComponent returns one cached instance there.
   */
  private Provider<CenterService> accountRepositoryProvider;

  private Provider<OssUploader> utilsProvider;

  private MembersInjector<ComplaintFragment> complaintFragmentInjector;

  private MembersInjector<AddCardStep2Fragment> addCardStep2FragmentInjector;

  private MembersInjector<TrainingCourseFragment> trainingCourseFragmentInjector;

  /**
   * Reached only through Builder.build(), which has already checked that both the module and the
   * parent component are set.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Statement order matters because each factory receives the current value of the provider fields
   * it is given. A field read before its assignment would be passed as null. The navigator needs
   * activity, and the ComplaintFragment injector needs accountRepositoryProvider and utilsProvider
   * to be assigned first.
   */
  private void initialize(final Builder builder) {

    // DoubleCheck defers calling the factory until the first get(), so this line only wires the
    // provider and builds nothing yet.
    this.activity = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.navigator = DoubleCheck.provider(NavigatorFactory.create(builder.activityModule, activity));

    this.centerFragmentInjector = CenterFragmentMembersInjector.create(navigator);

    this.orderManagerFragmentInjector =
            OrderManagerFragmentMembersInjector.create(navigator);

    this.orderExceptionFragmentInjector =
            OrderExceptionFragmentMembersInjector.create(navigator);

    this.orderFragmentInjector = OrderFragmentMembersInjector.create(navigator);

    this.accountRepositoryProvider =
        new AccountRepositoryProvider(builder.appComponent);

    this.utilsProvider = new UtilsProvider(builder.appComponent);

    // The ComplaintFragment injector is the only one here that takes providers backed by the
    // parent AppComponent, alongside the shared navigator.
    this.complaintFragmentInjector =
        ComplaintFragmentInjector.create(
            navigator, accountRepositoryProvider, utilsProvider);

    this.addCardStep2FragmentInjector =
        AddCardStep2Fragment_MembersInjector.create(navigator);

    // TrainingCourseFragment is filled by NavigatorMembersInjector, whose only input is the
    // navigator provider.
    this.trainingCourseFragmentInjector =
        NavigatorMembersInjector.create(navigator);
  }

  @Override
  public void inject(ComplaintFragment complaintFragment) {
    // Sets the navigator, CenterService and OssUploader. The last two come from the parent
    // AppComponent through the adapter providers below.
    complaintFragmentInjector.injectMembers(complaintFragment);
  }

  @Override
  public void inject(MyInviteFragment myInviteFragment) {
    // Uses a no-op injector, so this component sets nothing on MyInviteFragment. AddCardStep1,
    // AddCardStep3, Income, MyComment, Profit and PickupGoods fragments are handled the same way.
    MembersInjectors.<MyInviteFragment>noOp().injectMembers(myInviteFragment);
  }

  @Override
  public void inject(AddCardStep1Fragment addCardStep1Fragment) {
    MembersInjectors.<AddCardStep1Fragment>noOp().injectMembers(addCardStep1Fragment);
  }

  @Override
  public void inject(AddCardStep2Fragment addCardStep2Fragment) {
    addCardStep2FragmentInjector.injectMembers(addCardStep2Fragment);
  }

  @Override
  public void inject(AddCardStep3Fragment addCardStep3Fragment) {
    MembersInjectors.<AddCardStep3Fragment>noOp().injectMembers(addCardStep3Fragment);
  }

  @Override
  public void inject(CenterFragment centerFragment) {
    centerFragmentInjector.injectMembers(centerFragment);
  }

  @Override
  public void inject(OrderExceptionFragment orderExceptionFragment) {
    orderExceptionFragmentInjector.injectMembers(orderExceptionFragment);
  }

  @Override
  public void inject(OrderManagerFragment orderManagerFragment) {
    orderManagerFragmentInjector.injectMembers(orderManagerFragment);
  }

  @Override
  public void inject(IncomeFragment incomeFragment) {
    MembersInjectors.<IncomeFragment>noOp().injectMembers(incomeFragment);
  }

  @Override
  public void inject(MyCommentFragment myCommentFragment) {
    MembersInjectors.<MyCommentFragment>noOp().injectMembers(myCommentFragment);
  }

  @Override
  public void inject(ProfitFragment profitFragment) {
    MembersInjectors.<ProfitFragment>noOp().injectMembers(profitFragment);
  }

  @Override
  public void inject(OrderFragment orderFragment) {
    orderFragmentInjector.injectMembers(orderFragment);
  }

  @Override
  public void inject(PickupGoodsFragment pickupGoodsFragment) {
    MembersInjectors.<PickupGoodsFragment>noOp().injectMembers(pickupGoodsFragment);
  }

  @Override
  public void inject(TrainingCourseFragment trainingCourseFragment) {
    trainingCourseFragmentInjector.injectMembers(trainingCourseFragment);
  }

  /**
   * Both setters reject null at once through checkNotNull, and build() then requires both values.
   * build() checks activityModule first, so builder().appComponent(c).build() fails with an
   * IllegalStateException naming ActivityModule.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private ActivityModule activityModule;

    private Builder() {}
    
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
    
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }
    
    public ActivityComponent2 build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }
  }

  /**
   * Adapts AppComponent.getToolHelper() to a Provider for the ComplaintFragment injector. A null
   * result throws NullPointerException with the given message instead of being injected.
   */
  private static class UtilsProvider implements Provider {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public OssUploader provideAppUtils() {
      return Preconditions.checkNotNull(appComponent.getToolHelper(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideAppUtils();
    }
  }

  /**
   * Same adapter pattern as UtilsProvider, over getPreferences(), which yields the CenterService.
   * Each get() goes back to the parent and does not cache the result.
   */
  private static class AccountRepositoryProvider implements Provider {
    private final AppComponent appComponent;

    AccountRepositoryProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    public CenterService provideAccountRepository() {
      return Preconditions.checkNotNull(appComponent.getPreferences(), "Cannot return null from a non-@Nullable component method");
    }

    @Override
    public Object get() {
      return provideAccountRepository();
    }
  }
}
