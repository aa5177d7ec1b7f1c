/*
 * Lists every activity that the activity-level Dagger graph can fill with dependencies, plus one
 * Navigator that it hands out on request. Each inject overload writes the injected fields and
 * methods of the activity passed in, and those of its superclasses, from the graph's bindings.
 * Dagger generates the implementation at build time and checks that each of those dependencies can
 * be supplied. An activity that is missing from this list cannot be passed to inject, and the call
 * fails to compile rather than failing at run time.
 */
package com.evritro.distribution.di.component;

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
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.ScanResultActivity;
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
import com.evritro.distribution.ui.home.fragment.ordermanager.BandNfcCardActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.FridgeSettingActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivity;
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
import com.evritro.distribution.ui.misc.Navigator;
import com.evritro.distribution.ui.training.EntryTrainingCourseActivity;
import com.evritro.distribution.ui.training.EntryTrainingCourseDetailActivity;
import com.evritro.distribution.ui.training.TrainingCourseActivity;
import com.evritro.distribution.ui.training.TrainingCourseDetailActivity;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;

import dagger.Component;

/**
 * Has no scope annotation, so any unscoped binding that it provides is created anew each time it
 * is requested.
 */
@Component
public interface ActivityComponent {
    /**
     * Provision method: other code can take the Navigator straight from the component without
     * having injected fields of its own.
     */
    Navigator getNavigator();

    /**
     * Overloads are chosen at compile time by the argument's declared type, so a reference typed
     * only as a shared superclass would not match any of these methods. This first group covers
     * the account, card, bonus, invite, password and withdraw screens.
     */
    void inject(AccountSafeSetActivity accountSafeSetActivity);

    void inject(AddCardActivity addCardActivity);

    void inject(BonusPoolActivity bonusPoolActivity);

    void inject(CardManageActivity cardManageActivity);

    void inject(ComplaintActivity complaintActivity);

    void inject(DepositDetailActivity depositDetailActivity);

    void inject(InviteEarningsCaptainActivity inviteEarningsCaptainActivity);

    void inject(InviteEarningsRiderActivity inviteEarningsRiderActivity);

    void inject(InviteFriendsActivity inviteFriendsActivity);

    void inject(MyAccountActivity myAccountActivity);

    void inject(MyInviteEarningsActivity myInviteEarningsActivity);

    void inject(PayPasswordActivity payPasswordActivity);

    void inject(PayPasswordSettingActivity payPasswordSettingActivity);

    void inject(UnbindCardActivity unbindCardActivity);

    void inject(UnbindCardVeriCodeActivity unbindCardVeriCodeActivity);

    void inject(WithdrawActivity withdrawActivity);

    void inject(WithdrawVeriCodeActivity withdrawVeriCodeActivity);

    /**
     * An injected field stays null until the matching overload has run on that instance, so the
     * activity must call it before reading those fields. The home screens follow.
     */
    void inject(HomeActivity homeActivity);

    void inject(ScanResultActivity scanResultActivity);

    /**
     * Each overload injects only the class it names and its superclasses. A subclass of one of
     * these activities would need its own overload to get the fields that it adds.
     */
    void inject(BindPhoneActivity bindPhoneActivity);

    void inject(CommonQuestionActivity commonQuestionActivity);

    void inject(FeedbackActivity feedbackActivity);

    void inject(HelpCenterActivity helpCenterActivity);

    void inject(HistoryGoodsDetailActivity historyGoodsDetailActivity);

    void inject(IncomeActivity incomeActivity);

    void inject(MessageActivity messageActivity);

    void inject(MyCommentActivity myCommentActivity);

    void inject(PersonalInfoActivity personalInfoActivity);

    void inject(ServicePhoneActivity servicePhoneActivity);

    void inject(SettingActivity settingActivity);

    /**
     * Order-manager screens. Listing an activity here also requires every type it injects to be
     * bindable in this graph; otherwise Dagger fails the build.
     */
    void inject(BandNfcCardActivity bandNfcCardActivity);

    void inject(CancelOrderActivity cancelOrderActivity);

    void inject(CompleteOrderActivity completeOrderActivity);

    void inject(FridgeSettingActivity fridgeSettingActivity);

    void inject(OrderDetailsActivity orderDetailsActivity);

    void inject(OrderSearchActivity orderSearchActivity);

    /**
     * Login and certification screens. These methods return void, so the instance that is passed
     * in is filled in place and nothing new is created for the caller.
     */
    void inject(CertificationActivity certificationActivity);

    void inject(CertificationResultActivity certificationResultActivity);

    void inject(CertificationStep1Activity certificationStep1Activity);

    void inject(CertificationStep2Activity certificationStep2Activity);

    void inject(CertificationStep3Activity certificationStep3Activity);

    void inject(ForgetPassActivity forgetPassActivity);

    void inject(GuidePageActivity guidePageActivity);

    void inject(LoginActivity logActivity);

    void inject(RestActivity restActivity);

    void inject(SetPassActivity setPassActivity);

    void inject(SplashActivity splashActivity);

    void inject(TrainingResultActivity trainingResultActivity);

    void inject(WardenCertificationActivity wardenCertificationActivity);

    /**
     * Training course screens. The order in which the methods appear in this interface has no
     * effect on the generated component.
     */
    void inject(EntryTrainingCourseActivity entryTrainingCourseActivity);

    void inject(EntryTrainingCourseDetailActivity entryTrainingCourseDetailActivity);

    void inject(TrainingCourseActivity trainingCourseActivity);

    void inject(TrainingCourseDetailActivity trainingCourseDetailActivity);

    /**
     * The scanner activity from the zxing utility package receives the same activity-level
     * bindings as the app's own screens.
     */
    void inject(CaptureActivity captureActivity);

}
