/*
 * Wires dependency injection for the app's activities. A Builder collects an ActivityModule, an
 * optional RxModule and a required AppComponent, and the constructor runs initialize once to
 * create every provider and members injector. Activity-level objects (the Activity, Context,
 * Navigator and RxPermissions) come from module factories wrapped so that each component instance
 * makes them once and reuses them. The DeliverymanApi and OssUploader are fetched from the
 * AppComponent through two small adapter providers. Each inject overload hands its activity to the
 * matching injector, which fills the activity's injected members from those providers, and
 * getNavigator exposes the same shared Navigator.
 */
package com.evritro.distribution.di.component;

import android.app.Activity;
import android.content.Context;

import com.evritro.distribution.di.modules.ActivityFactory;
import com.evritro.distribution.di.modules.ActivityModule;
import com.evritro.distribution.di.modules.ContextFactory;
import com.evritro.distribution.di.modules.NavigatorFactory;
import com.evritro.distribution.di.modules.RxModule;
import com.evritro.distribution.di.modules.RxPermissionsFactory;
import com.evritro.distribution.ui.distribution.AccountSafeSetActivity;
import com.evritro.distribution.ui.distribution.AddCardActivity;
import com.evritro.distribution.ui.distribution.BonusPoolActivity;
import com.evritro.distribution.ui.distribution.CardManageActivity;
import com.evritro.distribution.ui.distribution.ComplaintActivity;
import com.evritro.distribution.ui.distribution.DepositDetailActivity;
import com.evritro.distribution.ui.distribution.InviteEarningsCaptainActivity;
import com.evritro.distribution.ui.distribution.InviteEarningsRiderActivity;
import com.evritro.distribution.ui.distribution.InviteFriendsActivity;
import com.evritro.distribution.ui.distribution.MyAccountActivity;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivity;
import com.evritro.distribution.ui.distribution.PayPasswordActivity;
import com.evritro.distribution.ui.distribution.PayPasswordSettingActivity;
import com.evritro.distribution.ui.distribution.UnbindCardActivity;
import com.evritro.distribution.ui.distribution.UnbindCardVeriCodeActivity;
import com.evritro.distribution.ui.distribution.WithdrawActivity;
import com.evritro.distribution.ui.distribution.WithdrawVeriCodeActivity;
import com.evritro.distribution.ui.distribution.WithdrawActivityInjector;
import com.evritro.distribution.ui.distribution.WithdrawVeriCodeActivityInjector;
import com.evritro.distribution.ui.distribution.InviteEarningsCaptainActivityInjector;
import com.evritro.distribution.ui.distribution.InviteEarningsRiderActivityInjector;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivityInjector;
import com.evritro.distribution.ui.distribution.PayPasswordActivityInjector;
import com.evritro.distribution.ui.distribution.PayPasswordSettingActivityInjector;
import com.evritro.distribution.ui.distribution.UnbindCardVeriCodeActivityInjector;
import com.evritro.distribution.ui.distribution.AccountSafeSetActivityInjector;
import com.evritro.distribution.ui.distribution.MyAccountActivityInjector;
import com.evritro.distribution.ui.distribution.CardManageActivityInjector;
import com.evritro.distribution.ui.distribution.UnbindCardActivityInjector;
import com.evritro.distribution.ui.distribution.BonusPoolActivityInjector;
import com.evritro.distribution.ui.distribution.DepositDetailActivityInjector;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.ScanResultActivity;
import com.evritro.distribution.ui.home.HomeActivityMembersInjector;
import com.evritro.distribution.ui.home.ScanResultActivityMembersInjector;
import com.evritro.distribution.ui.home.center.BindPhoneActivity;
import com.evritro.distribution.ui.home.center.CommonQuestionActivity;
import com.evritro.distribution.ui.home.center.FeedbackActivity;
import com.evritro.distribution.ui.home.center.HelpCenterActivity;
import com.evritro.distribution.ui.home.center.HistoryGoodsDetailActivity;
import com.evritro.distribution.ui.home.center.IncomeActivity;
import com.evritro.distribution.ui.home.center.MessageActivity;
import com.evritro.distribution.ui.home.center.MyCommentActivity;
import com.evritro.distribution.ui.home.center.PersonalInfoActivity;
import com.evritro.distribution.ui.home.center.ServicePhoneActivity;
import com.evritro.distribution.ui.home.center.SettingActivity;
import com.evritro.distribution.ui.home.center.IncomeActivityInjector;
import com.evritro.distribution.ui.home.center.MessageActivityInjector;
import com.evritro.distribution.ui.home.center.MyCommentActivityInjector;
import com.evritro.distribution.ui.home.center.PersonalInfoActivityInjector;
import com.evritro.distribution.ui.home.center.SettingActivityInjector;
import com.evritro.distribution.ui.home.center.HelpCenterActivityInjector;
import com.evritro.distribution.ui.home.center.ServicePhoneActivityInjector;
import com.evritro.distribution.ui.home.center.FeedbackActivityInjector;
import com.evritro.distribution.ui.home.center.BindPhoneActivityInjector;
import com.evritro.distribution.ui.home.fragment.ordermanager.BandNfcCardActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.FridgeSettingActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivityMembersInjector;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivityMembersInjector;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivityMembersInjector;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivityMembersInjector;
import com.evritro.distribution.ui.login.CertificationActivity;
import com.evritro.distribution.ui.login.CertificationResultActivity;
import com.evritro.distribution.ui.login.CertificationStep1Activity;
import com.evritro.distribution.ui.login.CertificationStep2Activity;
import com.evritro.distribution.ui.login.CertificationStep3Activity;
import com.evritro.distribution.ui.login.ForgetPassActivity;
import com.evritro.distribution.ui.login.GuidePageActivity;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.RestActivity;
import com.evritro.distribution.ui.login.SetPassActivity;
import com.evritro.distribution.ui.login.SplashActivity;
import com.evritro.distribution.ui.login.TrainingResultActivity;
import com.evritro.distribution.ui.login.WardenCertificationActivity;
import com.evritro.distribution.ui.login.SplashActivityMembersInjector;
import com.evritro.distribution.ui.login.TrainingResultMembersInjector;
import com.evritro.distribution.ui.login.CertificationStep3MembersInjector;
import com.evritro.distribution.ui.login.ForgetPassMembersInjector;
import com.evritro.distribution.ui.login.LoginMembersInjector;
import com.evritro.distribution.ui.login.RestMembersInjector;
import com.evritro.distribution.ui.login.CertificationStep1MembersInjector;
import com.evritro.distribution.ui.login.CertificationStep2MembersInjector;
import com.evritro.distribution.ui.login.CertificationResultMembersInjector;
import com.evritro.distribution.ui.login.GuidePageMembersInjector;
import com.evritro.distribution.ui.login.CertificationMembersInjector;
import com.evritro.distribution.ui.login.WardenCertificationMembersInjector;
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.EntryTrainingCourseActivity;
import com.evritro.distribution.ui.training.EntryTrainingCourseDetailActivity;
import com.evritro.distribution.ui.training.TrainingCourseActivity;
import com.evritro.distribution.ui.training.TrainingCourseDetailActivity;
import com.evritro.distribution.ui.training.EntryTrainingCourseActivityInjector;
import com.evritro.distribution.ui.training.TrainingCourseDetailInjector;
import com.evritro.distribution.ui.training.TrainingCourseActivityInjector;
import com.evritro.distribution.ui.training.EntryTrainingCourseDetailInjector;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;
import com.evritro.distribution.utils.zxing.android.CaptureActivityMembersInjector;
import com.evritro.distribution.data.api.DeliverymanApi;
import com.evritro.distribution.utils.helper.OssUploader;
import com.tbruyelle.rxpermissions2.RxPermissions;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;
import javax.inject.Provider;

/**
 * Can only be created through Builder, because the constructor is private. Every field below is
 * assigned once inside initialize and is only read after that, so the inject methods and
 * getNavigator depend on the constructor having finished.
 */
public final class ActivityComponentImpl implements ActivityComponent {
  /**
   * Per-activity injectors. Each one is built in initialize from the providers that activity
   * needs. An injector holds providers rather than finished objects, so creating it does not yet
   * create a Navigator, API or uploader.
   */
  private MembersInjector<AccountSafeSetActivity> accountSafeSetActivityInjector;

  private MembersInjector<BonusPoolActivity> bonusPoolActivityInjector;

  private MembersInjector<CardManageActivity> cardManageActivityInjector;

  private MembersInjector<DepositDetailActivity> depositDetailActivityInjector;

  private MembersInjector<InviteEarningsCaptainActivity> inviteEarningsCaptainActivityInjector;

  private MembersInjector<InviteEarningsRiderActivity> inviteEarningsRiderActivityInjector;

  private MembersInjector<MyAccountActivity> myAccountActivityInjector;

  private MembersInjector<MyInviteEarningsActivity> myInviteEarningsActivityInjector;

  private MembersInjector<PayPasswordActivity> payPasswordActivityInjector;

  private MembersInjector<PayPasswordSettingActivity> payPasswordSettingActivityInjector;

  private MembersInjector<UnbindCardActivity> unbindCardActivityInjector;

  private MembersInjector<UnbindCardVeriCodeActivity> unbindCardVeriCodeActivityInjector;

  private MembersInjector<WithdrawActivity> withdrawActivityInjector;

  private MembersInjector<WithdrawVeriCodeActivity> withdrawVeriCodeActivityInjector;

  private MembersInjector<HomeActivity> homeActivityInjector;

  private MembersInjector<ScanResultActivity> scanResultActivityInjector;

  private MembersInjector<BindPhoneActivity> bindPhoneActivityInjector;

  private MembersInjector<FeedbackActivity> feedbackActivityInjector;

  private MembersInjector<HelpCenterActivity> helpCenterActivityInjector;

  private MembersInjector<IncomeActivity> incomeActivityInjector;

  private MembersInjector<MessageActivity> messageActivityInjector;

  private MembersInjector<MyCommentActivity> myCommentActivityInjector;

  private MembersInjector<PersonalInfoActivity> personalInfoActivityInjector;

  private MembersInjector<ServicePhoneActivity> servicePhoneActivityInjector;

  private MembersInjector<SettingActivity> settingActivityInjector;

  private MembersInjector<CancelOrderActivity> cancelOrderActivityInjector;

  private MembersInjector<CompleteOrderActivity> completeOrderActivityInjector;

  private MembersInjector<OrderDetailsActivity> orderDetailsActivityInjector;

  private MembersInjector<OrderSearchActivity> orderSearchActivityInjector;

  private MembersInjector<CertificationActivity> certificationActivityInjector;

  private MembersInjector<CertificationResultActivity> certificationResultActivityInjector;

  private MembersInjector<CertificationStep1Activity> certificationStep1ActivityInjector;

  private MembersInjector<CertificationStep2Activity> certificationStep2ActivityInjector;

  private MembersInjector<CertificationStep3Activity> certificationStep3ActivityInjector;

  private MembersInjector<ForgetPassActivity> forgetPassActivityInjector;

  private MembersInjector<GuidePageActivity> guidePageActivityInjector;

  private MembersInjector<LoginActivity> loginActivityInjector;

  private MembersInjector<RestActivity> restActivityInjector;

  private MembersInjector<SplashActivity> splashActivityInjector;

  private MembersInjector<TrainingResultActivity> trainingResultActivityInjector;

  private MembersInjector<WardenCertificationActivity> wardenCertificationActivityInjector;

  private MembersInjector<EntryTrainingCourseActivity> entryTrainingCourseActivityInjector;

  private MembersInjector<EntryTrainingCourseDetailActivity> entryTrainingCourseDetailActivityInjector;

  private MembersInjector<TrainingCourseActivity> trainingCourseActivityInjector;

  private MembersInjector<TrainingCourseDetailActivity> trainingCourseDetailActivityInjector;

  private MembersInjector<CaptureActivity> captureActivityInjector;

  /**
   * Wrapped in DoubleCheck, which calls ActivityFactory on the first get() and returns that cached
   * Activity on every later call from this component. The Navigator and RxPermissions are
   * therefore built against one Activity object.
   */
  private Provider<Activity> activityProvider;

  private Provider<Context> contextProvider;

  /**
   * One Navigator per component, built from the ActivityModule and the cached Activity. The same
   * instance is handed to every injector that takes navigatorProvider and is also returned by
   * getNavigator.
   */
  private Provider<Navigator> navigatorProvider;

  /**
   * Built from the RxModule and the cached Activity, and memoized like the Navigator. Only the
   * HomeActivity and SplashActivity injectors receive it.
   */
  private Provider<RxPermissions> rxPermissionsProvider;

  /**
   * Not wrapped in DoubleCheck, so every get() goes back to AppComponent.getDataStore(). Whether
   * the same API object comes back each time is decided by the AppComponent, not by this class.
   */
  private Provider<DeliverymanApi> dataProvider;

  /**
   * Also not memoized here: each get() calls AppComponent.getToolHelper() again. It is passed to
   * the injectors for certification, certification steps 2 and 3, warden certification, settings,
   * personal info and feedback.
   */
  private Provider<OssUploader> utilsProvider;

  /**
   * Reached only from Builder.build. By this point build has already confirmed that the
   * ActivityModule and AppComponent are set and has filled in a default RxModule, so initialize
   * can read all three builder fields directly.
   */
  private ActivityComponentImpl(Builder builder) {
    // A Java assert runs only when assertions are enabled at run time. When they are off, a null
    // builder would surface as a NullPointerException inside initialize instead.
    assert builder != null;
    initialize(builder);
  }

  /**
   * Entry point for creating the component. Set activityModule and appComponent before calling
   * build, or build throws IllegalStateException; rxModule may be left out.
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * Assigns providers and injectors in dependency order. Each create call receives whatever the
   * field holds at that moment, so a provider must be assigned before the first line that passes
   * it on. For example, utilsProvider is set just before the certification step 2 injector, the
   * first one that takes it, and dataProvider is set just before the splash injector. Moving an
   * injector above its providers would hand it a null.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come first, because both the Navigator and the RxPermissions factories below take
    // activityProvider.
    this.activityProvider = DoubleCheck.provider(ActivityFactory.create(builder.activityModule));

    this.contextProvider = DoubleCheck.provider(ContextFactory.create(builder.activityModule));

    // Receives the wrapped activityProvider, not the bare factory. This way the Navigator's
    // Activity is the same cached instance every other consumer sees.
    this.navigatorProvider =
        DoubleCheck.provider(NavigatorFactory.create(builder.activityModule, activityProvider));

    this.rxPermissionsProvider =
        DoubleCheck.provider(RxPermissionsFactory.create(builder.rxModule, activityProvider));

    // Most injectors from here on take only the shared Navigator provider.
    this.loginActivityInjector = LoginMembersInjector.create(navigatorProvider);

    this.certificationStep1ActivityInjector =
        CertificationStep1MembersInjector.create(navigatorProvider);

    // Stores only the AppComponent reference. Nothing is fetched from it until an injector calls
    // get().
    this.utilsProvider = new UtilsProvider(builder.appComponent);

    // The argument order (Navigator, then uploader) must match this injector's create signature,
    // because both parameters are providers of different types.
    this.certificationStep2ActivityInjector =
        CertificationStep2MembersInjector.create(navigatorProvider, utilsProvider);

    this.certificationStep3ActivityInjector =
        CertificationStep3MembersInjector.create(navigatorProvider, utilsProvider);

    this.certificationResultActivityInjector =
        CertificationResultMembersInjector.create(navigatorProvider);

    this.messageActivityInjector = MessageActivityInjector.create(navigatorProvider);

    this.incomeActivityInjector = IncomeActivityInjector.create(navigatorProvider);

    this.settingActivityInjector = SettingActivityInjector.create(navigatorProvider, utilsProvider);

    this.myCommentActivityInjector = MyCommentActivityInjector.create(navigatorProvider);

    this.helpCenterActivityInjector = HelpCenterActivityInjector.create(navigatorProvider);

    this.orderDetailsActivityInjector =
        OrderDetailsActivityMembersInjector.create(navigatorProvider);

    this.accountSafeSetActivityInjector =
        AccountSafeSetActivityInjector.create(navigatorProvider);

    this.payPasswordActivityInjector = PayPasswordActivityInjector.create(navigatorProvider);

    this.payPasswordSettingActivityInjector =
        PayPasswordSettingActivityInjector.create(navigatorProvider);

    this.inviteEarningsCaptainActivityInjector =
        InviteEarningsCaptainActivityInjector.create(navigatorProvider);

    this.inviteEarningsRiderActivityInjector =
        InviteEarningsRiderActivityInjector.create(navigatorProvider);

    this.myInviteEarningsActivityInjector =
        MyInviteEarningsActivityInjector.create(navigatorProvider);

    // HomeActivity is one of two screens that receive RxPermissions; here it comes before the
    // Navigator in the argument list.
    this.homeActivityInjector =
        HomeActivityMembersInjector.create(rxPermissionsProvider, navigatorProvider);

    this.orderSearchActivityInjector =
        OrderSearchActivityMembersInjector.create(navigatorProvider);

    this.servicePhoneActivityInjector = ServicePhoneActivityInjector.create(navigatorProvider);

    // FeedbackActivity receives only the uploader provider and no Navigator.
    this.feedbackActivityInjector = FeedbackActivityInjector.create(utilsProvider);

    // Built only now because the splash injector on the next statement is its only consumer in
    // this component.
    this.dataProvider = new DataProvider(builder.appComponent);

    // This is the only injector that takes the data API. It also receives the Navigator and
    // RxPermissions, so it depends on three of the providers assigned earlier.
    this.splashActivityInjector =
        SplashActivityMembersInjector.create(navigatorProvider, dataProvider, rxPermissionsProvider);

    this.cancelOrderActivityInjector =
        CancelOrderActivityMembersInjector.create(navigatorProvider);

    this.captureActivityInjector = CaptureActivityMembersInjector.create(navigatorProvider);

    this.completeOrderActivityInjector =
        CompleteOrderActivityMembersInjector.create(navigatorProvider);

    this.guidePageActivityInjector = GuidePageMembersInjector.create(navigatorProvider);

    this.scanResultActivityInjector =
        ScanResultActivityMembersInjector.create(navigatorProvider);

    this.restActivityInjector = RestMembersInjector.create(navigatorProvider);

    this.entryTrainingCourseActivityInjector =
        EntryTrainingCourseActivityInjector.create(navigatorProvider);

    // Certification and warden certification both take the uploader alongside the Navigator, like
    // certification steps 2 and 3.
    this.certificationActivityInjector =
        CertificationMembersInjector.create(navigatorProvider, utilsProvider);

    this.trainingCourseDetailActivityInjector =
        TrainingCourseDetailInjector.create(navigatorProvider);

    this.myAccountActivityInjector = MyAccountActivityInjector.create(navigatorProvider);

    this.withdrawActivityInjector = WithdrawActivityInjector.create(navigatorProvider);

    this.forgetPassActivityInjector = ForgetPassMembersInjector.create(navigatorProvider);

    this.trainingResultActivityInjector =
        TrainingResultMembersInjector.create(navigatorProvider);

    this.personalInfoActivityInjector =
        PersonalInfoActivityInjector.create(navigatorProvider, utilsProvider);

    this.cardManageActivityInjector = CardManageActivityInjector.create(navigatorProvider);

    this.trainingCourseActivityInjector =
        TrainingCourseActivityInjector.create(navigatorProvider);

    this.unbindCardActivityInjector = UnbindCardActivityInjector.create(navigatorProvider);

    this.bindPhoneActivityInjector = BindPhoneActivityInjector.create(navigatorProvider);

    this.withdrawVeriCodeActivityInjector =
        WithdrawVeriCodeActivityInjector.create(navigatorProvider);

    this.bonusPoolActivityInjector = BonusPoolActivityInjector.create(navigatorProvider);

    this.unbindCardVeriCodeActivityInjector =
        UnbindCardVeriCodeActivityInjector.create(navigatorProvider);

    this.depositDetailActivityInjector = DepositDetailActivityInjector.create(navigatorProvider);

    this.wardenCertificationActivityInjector =
        WardenCertificationMembersInjector.create(navigatorProvider, utilsProvider);

    this.entryTrainingCourseDetailActivityInjector =
        EntryTrainingCourseDetailInjector.create(navigatorProvider);
  }

  /**
   * Overloads are chosen by the argument's declared type at compile time. The call must therefore
   * name the concrete activity class for that activity's own injector to run.
   */
  @Override
  public void inject(AccountSafeSetActivity target) {
    accountSafeSetActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(AddCardActivity target) {
    // The no-op injector writes nothing into AddCardActivity, but the call still succeeds. This
    // lets the screen call inject in the same way as the screens that do receive members.
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(BonusPoolActivity target) {
    bonusPoolActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CardManageActivity target) {
    cardManageActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ComplaintActivity target) {
    // The same no-op as AddCardActivity: ComplaintActivity receives nothing from this component.
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(DepositDetailActivity target) {
    depositDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(InviteEarningsCaptainActivity target) {
    inviteEarningsCaptainActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(InviteEarningsRiderActivity target) {
    inviteEarningsRiderActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(InviteFriendsActivity target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(MyAccountActivity target) {
    myAccountActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyInviteEarningsActivity target) {
    myInviteEarningsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PayPasswordActivity target) {
    payPasswordActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PayPasswordSettingActivity target) {
    payPasswordSettingActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(UnbindCardActivity target) {
    unbindCardActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(UnbindCardVeriCodeActivity target) {
    unbindCardVeriCodeActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(WithdrawActivity target) {
    withdrawActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(WithdrawVeriCodeActivity target) {
    withdrawVeriCodeActivityInjector.injectMembers(target);
  }

  /**
   * HomeActivity receives the memoized RxPermissions and Navigator, the same instances that the
   * splash injector and getNavigator use within this component.
   */
  @Override
  public void inject(HomeActivity target) {
    homeActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ScanResultActivity target) {
    scanResultActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BindPhoneActivity target) {
    bindPhoneActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CommonQuestionActivity target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(FeedbackActivity target) {
    feedbackActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HelpCenterActivity target) {
    helpCenterActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(HistoryGoodsDetailActivity target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(IncomeActivity target) {
    incomeActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MessageActivity target) {
    messageActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(MyCommentActivity target) {
    myCommentActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(PersonalInfoActivity target) {
    personalInfoActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ServicePhoneActivity target) {
    servicePhoneActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(SettingActivity target) {
    settingActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(BandNfcCardActivity target) {
    // BandNfcCardActivity gets the no-op injector, unlike the other order-manager screens such as
    // CancelOrderActivity, which receive the Navigator.
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(CancelOrderActivity target) {
    cancelOrderActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CompleteOrderActivity target) {
    completeOrderActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(FridgeSettingActivity target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  @Override
  public void inject(OrderDetailsActivity target) {
    orderDetailsActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(OrderSearchActivity target) {
    orderSearchActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CertificationActivity target) {
    certificationActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CertificationResultActivity target) {
    certificationResultActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CertificationStep1Activity target) {
    certificationStep1ActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CertificationStep2Activity target) {
    certificationStep2ActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CertificationStep3Activity target) {
    certificationStep3ActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(ForgetPassActivity target) {
    forgetPassActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(GuidePageActivity target) {
    guidePageActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(LoginActivity target) {
    loginActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(RestActivity target) {
    restActivityInjector.injectMembers(target);
  }

  /**
   * SetPassActivity gets the no-op injector, whereas the neighbouring LoginActivity and
   * ForgetPassActivity are given the Navigator.
   */
  @Override
  public void inject(SetPassActivity target) {
    MembersInjectors.noOp().injectMembers(target);
  }

  /**
   * Delegates to the injector built with the Navigator, data API and RxPermissions providers, the
   * widest set of dependencies any activity here receives.
   */
  @Override
  public void inject(SplashActivity target) {
    splashActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TrainingResultActivity target) {
    trainingResultActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(WardenCertificationActivity target) {
    wardenCertificationActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(EntryTrainingCourseActivity target) {
    entryTrainingCourseActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(EntryTrainingCourseDetailActivity target) {
    entryTrainingCourseDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TrainingCourseActivity target) {
    trainingCourseActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(TrainingCourseDetailActivity target) {
    trainingCourseDetailActivityInjector.injectMembers(target);
  }

  @Override
  public void inject(CaptureActivity target) {
    captureActivityInjector.injectMembers(target);
  }

  /**
   * Returns the memoized Navigator, so callers outside injection and the injected activities share
   * one object per component. If nothing has read the provider yet, this call is what creates the
   * Navigator through NavigatorFactory.
   */
  @Override
  public Navigator getNavigator() {
    return navigatorProvider.get();
  }

  /**
   * Collects the modules and the parent component before construction. Setters return this for
   * chaining, and calling a setter twice keeps only the later value.
   */
  public static final class Builder {
    /**
     * Required; build fails if it is never set. It supplies the Activity, Context and Navigator
     * factories.
     */
    private ActivityModule activityModule;

    /**
     * Optional; build replaces a missing value with a new RxModule.
     */
    private RxModule rxModule;

    /**
     * Required; it is the source for the data API and the uploader adapters.
     */
    private AppComponent appComponent;

    /**
     * Private, so builder() on the component is the only way to get one.
     */
    private Builder() {}

    /**
     * Performs the checks in order, so if both required values are missing the error names
     * ActivityModule. Every call constructs a new component with its own DoubleCheck caches, which
     * means two components built from one builder do not share a Navigator or RxPermissions.
     */
    public ActivityComponent build() {
      if (activityModule == null) {
        throw new IllegalStateException(ActivityModule.class.getCanonicalName() + " must be set");
      }
      // The default module is stored in the builder field, so a second build on the same builder
      // reuses this RxModule instead of making another.
      if (rxModule == null) {
        this.rxModule = new RxModule();
      }
      // Because the setter already rejects null, this check only catches a builder whose
      // appComponent setter was never called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new ActivityComponentImpl(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException at once for a null argument, so the
     * failure points at the caller instead of at build.
     */
    public Builder appComponent(AppComponent appComponent) {
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }

    /**
     * Rejects null in the same way as appComponent.
     */
    public Builder activityModule(ActivityModule activityModule) {
      this.activityModule = Preconditions.checkNotNull(activityModule);
      return this;
    }

    /**
     * Rejects null. Passing a module here replaces the default that build would otherwise create.
     */
    public Builder rxModule(RxModule rxModule) {
      this.rxModule = Preconditions.checkNotNull(rxModule);
      return this;
    }
  }

  /**
   * Adapts AppComponent.getDataStore() to the Provider interface, so that injectors can take the
   * data API the same way they take the module-backed providers.
   */
  private static class DataProvider implements Provider<DeliverymanApi> {
    private final AppComponent appComponent;

    DataProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public DeliverymanApi get() {
      // A null result from getDataStore throws NullPointerException with this message instead of
      // passing null on to an injector.
      return Preconditions.checkNotNull(appComponent.getDataStore(), "Cannot return null from a non-@Nullable component method");
    }
  }

  /**
   * The same adapter pattern for AppComponent.getToolHelper(), exposed as an OssUploader provider.
   */
  private static class UtilsProvider implements Provider<OssUploader> {
    private final AppComponent appComponent;

    UtilsProvider(AppComponent appComponent) {
      this.appComponent = appComponent;
    }

    @Override
    public OssUploader get() {
      // As in DataProvider, a null result from getToolHelper throws NullPointerException at the
      // moment get() is called.
      return Preconditions.checkNotNull(appComponent.getToolHelper(), "Cannot return null from a non-@Nullable component method");
    }
  }
}
