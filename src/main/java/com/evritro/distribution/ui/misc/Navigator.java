/*
 * Builds and starts in-app screen changes by acting as the Intent itself. A Navigator wraps a
 * Context, and callers can chain with*Extra and withFlags calls onto it. An open* method then
 * points it at an Activity class with setClass, adds that screen's Bundle, and starts it, either
 * from the stored context, through launch, or from a caller Activity that gets a slide transition
 * and is often finished. Every Intent putter and setFlags is overridden to route through a with*
 * method, and each with* method calls the superclass, so both APIs write to this one object. Its
 * target class, extras and flags therefore persist across calls on the same instance.
 */
package com.evritro.distribution.ui.misc;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.v4.app.ActivityCompat;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.CertificationInfoParser;
import com.evritro.distribution.model.center.MessageParser;
import com.evritro.distribution.model.distribution.CardParser;
import com.evritro.distribution.model.distribution.WithdrawChargeInfoParser;
import com.evritro.distribution.model.order.CaptureData;
import com.evritro.distribution.model.order.OrderDetailData;
import com.evritro.distribution.model.order.OrderRecordsParser;
import com.evritro.distribution.model.order.ScanMessage;
import com.evritro.distribution.model.start.LoginInfoParser;
import com.evritro.distribution.ui.base.BaseActivity;
import com.evritro.distribution.ui.distribution.AccountSafeSetActivity;
import com.evritro.distribution.ui.distribution.AddCardActivity;
import com.evritro.distribution.ui.distribution.BonusPoolActivity;
import com.evritro.distribution.ui.distribution.CardManageActivity;
import com.evritro.distribution.ui.distribution.ComplaintActivity;
import com.evritro.distribution.ui.distribution.DepositDetailActivity;
import com.evritro.distribution.ui.distribution.InviteFriendsActivity;
import com.evritro.distribution.ui.distribution.MyAccountActivity;
import com.evritro.distribution.ui.distribution.MyInviteEarningsActivity;
import com.evritro.distribution.ui.distribution.PayPasswordActivity;
import com.evritro.distribution.ui.distribution.PayPasswordSettingActivity;
import com.evritro.distribution.ui.distribution.UnbindCardActivity;
import com.evritro.distribution.ui.distribution.UnbindCardVeriCodeActivity;
import com.evritro.distribution.ui.distribution.WithdrawActivity;
import com.evritro.distribution.ui.distribution.WithdrawSuccessActivity;
import com.evritro.distribution.ui.distribution.WithdrawVeriCodeActivity;
import com.evritro.distribution.ui.home.HomeActivity;
import com.evritro.distribution.ui.home.ScanResultActivity;
import com.evritro.distribution.ui.home.center.AboutUsActivity;
import com.evritro.distribution.ui.home.center.BindPhoneActivity;
import com.evritro.distribution.ui.home.center.CommonQuestionActivity;
import com.evritro.distribution.ui.home.center.FeedbackActivity;
import com.evritro.distribution.ui.home.center.HelpCenterActivity;
import com.evritro.distribution.ui.home.center.IncomeActivity;
import com.evritro.distribution.ui.home.center.MessageActivity;
import com.evritro.distribution.ui.home.center.MessageDetailActivity;
import com.evritro.distribution.ui.home.center.MyCommentActivity;
import com.evritro.distribution.ui.home.center.MyCommentActivityWarden;
import com.evritro.distribution.ui.home.center.PersonalInfoActivity;
import com.evritro.distribution.ui.home.center.ServicePhoneActivity;
import com.evritro.distribution.ui.home.center.SettingActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.BandNfcCardActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CancelOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.CompleteOrderActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.FridgeSettingActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderDetailsActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.OrderSearchActivity;
import com.evritro.distribution.ui.home.fragment.ordermanager.adapter.FridgeSetting;
import com.evritro.distribution.ui.home.map.RideRouteActivity;
import com.evritro.distribution.ui.login.CertificationActivity;
import com.evritro.distribution.ui.login.CertificationResultActivity;
import com.evritro.distribution.ui.login.CertificationStep1Activity;
import com.evritro.distribution.ui.login.CertificationStep2Activity;
import com.evritro.distribution.ui.login.CertificationStep3Activity;
import com.evritro.distribution.ui.login.ForgetPassActivity;
import com.evritro.distribution.ui.login.GuidePageActivity;
import com.evritro.distribution.ui.login.LoginActivity;
import com.evritro.distribution.ui.login.SetPassActivity;
import com.evritro.distribution.ui.login.TrainingResultActivity;
import com.evritro.distribution.ui.login.WardenCertificationActivity;
import com.evritro.distribution.ui.login.WebViewActivity;
import com.evritro.distribution.ui.training.EntryTrainingCourseActivity;
import com.evritro.distribution.ui.training.EntryTrainingCourseDetailActivity;
import com.evritro.distribution.ui.training.TrainingCourseActivity;
import com.evritro.distribution.ui.training.TrainingCourseDetailActivity;
import com.evritro.distribution.utils.common.LoginInfoUtil;
import com.evritro.distribution.utils.common.PrefsUtil;
import com.evritro.distribution.utils.zxing.android.CaptureActivity;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Subclassing Intent lets the navigator pass itself to startActivity, so extras chained on earlier
 * and the target class set by an open* method travel in one object.
 */
public class Navigator extends Intent {

    /**
     * Serves as the package context for most setClass calls and as the starter for most launches;
     * starting an activity from a non-Activity context needs FLAG_ACTIVITY_NEW_TASK, which callers
     * can add through withFlags.
     */
    private Context context;

    public Navigator(Context context) {
        this.context = context;
    }

    /**
     * Read only by launch; the initial -1, like any value of zero or below, fails launch's
     * positive test and sends it down the plain startActivity path.
     */
    private int requestCode = -1;
    /**
     * Passed by launch as the options Bundle argument of the ActivityCompat start calls, which is
     * separate from the Intent extras added by the with* methods; it starts as null.
     */
    private Bundle extras;

    /**
     * Sets this Intent's target to klass and starts it. A result is requested only when
     * requestCode is positive and context is an Activity, since startActivityForResult needs an
     * Activity to deliver the result to. Example: requestCode -1 with an Activity context fails
     * the first test and goes to ActivityCompat.startActivity.
     */
    private void launch(Class<?> klass) {
        setClass(context, klass);
        if (requestCode > 0 && context instanceof Activity) {
            ActivityCompat.startActivityForResult((Activity) context, this, requestCode, extras);
        } else {
            ActivityCompat.startActivity(context, this, extras);
        }
    }

    /**
     * Calls super.setFlags, not setFlags, because setFlags is overridden below to call back here
     * and would otherwise recurse without end. It replaces any flags already set instead of adding
     * to them.
     */
    public Navigator withFlags(int flags) {
        super.setFlags(flags);
        return this;
    }

    /**
     * Copies every extra from src into this intent; keys already present take src's values.
     */
    public Navigator withIntentExtras(Intent src) {
        super.putExtras(src);
        return this;
    }


    /**
     * Merges the Bundle's entries into this intent's extras, overwriting equal keys. The open*
     * methods' putExtras(bundle) calls reach here through the override further down.
     */
    public Navigator withBundleExtras(Bundle extras) {
        super.putExtras(extras);
        return this;
    }

    /**
     * Like every with* method, this one calls the Intent superclass directly and returns this for
     * chaining, and the matching put* override funnels into it.
     */
    public Navigator withByteExtra(String name, byte value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withCharExtra(String name, char value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withDoubleExtra(String name, double value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withFloatExtra(String name, float value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withIntExtra(String name, int value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withLongExtra(String name, long value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withBundleExtra(String name, Bundle value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withParcelableExtra(String name, Parcelable value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withSerializableExtra(String name, Serializable value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withCharSequenceExtra(String name, CharSequence value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withStringExtra(String name, String value) {
        super.putExtra(name, value);
        return this;
    }


    /**
     * The wildcard element type lets a list of any Parcelable subclass be passed without a cast.
     */
    public Navigator withParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        super.putParcelableArrayListExtra(name, value);
        return this;
    }

    public Navigator withShortExtra(String name, short value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withBooleanExtra(String name, boolean value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withByteArrayExtra(String name, byte[] value) {
        super.putExtra(name, value);
        return this;
    }

    public Navigator withCharArrayExtra(String name, char[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withDoubleArrayExtra(String name, double[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withFloatArrayExtra(String name, float[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withIntArrayExtra(String name, int[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withLongArrayExtra(String name, long[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withParcelableArrayExtra(String name, Parcelable[] value) {
        super.putExtra(name, value);
        return this;
    }


    public Navigator withCharSequenceArrayExtra(String name, CharSequence[] value) {
        super.putExtra(name, value);
        return this;
    }

    public Navigator withStringArrayExtra(String name, String[] value) {
        super.putExtra(name, value);
        return this;
    }

    public Navigator withShortArrayExtra(String name, short[] value) {
        super.putExtra(name, value);
        return this;
    }

    public Navigator withBooleanArrayExtra(String name, boolean[] value) {
        super.putExtra(name, value);
        return this;
    }

    /**
     * Screens without arguments, like this one, go through launch, so any extras and flags already
     * chained onto this instance are sent with them.
     */
    public void openMessages(){launch(MessageActivity.class);}

    /**
     * Stores the two coordinate pairs and the state as separate extras under fixed keys
     * (marketLatitude, marketLongitude, latitudeEnd, longitudeEnd, STATE), so the receiving screen
     * must read them with those exact strings. It always uses plain startActivity on the context,
     * not launch.
     */
    public void openRideRoute(final int state,final double marketLatitude, final double marketLongitude, final double latitudeEnd, final double longitudeEnd){
        Bundle bundle=new Bundle();
        bundle.putDouble("marketLatitude",marketLatitude);
        bundle.putDouble("marketLongitude",marketLongitude);
        bundle.putDouble("latitudeEnd",latitudeEnd);
        bundle.putDouble("longitudeEnd",longitudeEnd);
        bundle.putInt("STATE",state);
        context.startActivity(setClass(context, RideRouteActivity.class).putExtras(bundle));
    }

    /**
     * Copies nine of the record's values into a new OrderDetailData, takes status from the
     * argument instead of parser, and sends the result as one Serializable extra under
     * OrderDetailData. Only those ten fields reach the detail screen. parser must be non-null
     * because its getters are called without a check.
     */
    public void openOrderDetails(final int status, final OrderRecordsParser parser){
        Bundle bundle = new Bundle();
        OrderDetailData data=new OrderDetailData();
        data.setStatus(status);
        data.setOrderType(parser.getOrderType());
        data.setExpressId(parser.getCoExpressId());
        data.setDance(parser.getDistance());
        data.setFridgeUseTypes(parser.getFridgeUseTypes());
        data.setFridgeNo(parser.getFridgeNo());
        data.setNac(parser.getNac());
        data.setNfc(parser.getNfc());
        data.setIsMarkExp(parser.getIsMarkExp());
        data.setArrivalWay(parser.getArrivalWay());

        bundle.putSerializable("OrderDetailData",data);
        context.startActivity(setClass(context,OrderDetailsActivity.class).putExtras(bundle));
    }

    /**
     * Sends the three values as individual extras under type, deliverId and personalStatus; a null
     * deliverId is stored as null and read back as null.
     */
    public void openTrainingResult(final int type, final String deliverId, final int personalStatus){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("deliverId",deliverId);
        bundle.putInt("personalStatus",personalStatus);

        context.startActivity(setClass(context,TrainingResultActivity.class).putExtras(bundle));
    }

    /**
     * Uses the same three keys as openTrainingResult plus infoParser; putSerializable only
     * compiles because CertificationInfoParser is Serializable.
     */
    public void openCertificationResult(final int type, final String deliverId, final int personalStatus, final CertificationInfoParser infoParser){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        bundle.putString("deliverId",deliverId);
        bundle.putInt("personalStatus",personalStatus);
        bundle.putSerializable("infoParser",infoParser);

        context.startActivity(setClass(context,CertificationResultActivity.class).putExtras(bundle));
    }

    /**
     * money is stored as a long, so the receiver must use getLong; getInt on that key returns the
     * default rather than the amount.
     */
    public void openWithdrawSuccess(final long money,final String bankName){
        Bundle bundle = new Bundle();
        bundle.putLong("money",money);
        bundle.putString("bankName",bankName);

        context.startActivity(setClass(context,WithdrawSuccessActivity.class).putExtras(bundle));
    }

    /**
     * Replaces the caller with the guide page. It starts the new screen, sets the transition,
     * finishes the caller, and sets the same pair again so the caller's closing also uses it. The
     * class is resolved with the stored context but started from activity, which must be non-null.
     */
    public void openGuidePage(Activity activity){
        activity.startActivity(setClass(context,GuidePageActivity.class));
        activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
        activity.finish();
        activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
    }

    /**
     * With a null activity it only starts the screen from the stored context and closes nothing.
     * With an activity it also animates and finishes that caller, so back navigation does not
     * return to it.
     */
    public void openCertification(Activity activity,CertificationInfoParser parser){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",parser);
        Intent intent = setClass(context,CertificationActivity.class).putExtras(bundle);
        if(activity == null){
            context.startActivity(intent);
        }else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
        }
    }

    /**
     * flag picks the transition pair: true uses activity_in_left with activity_out_right, false
     * uses activity_in_right with activity_out_left. Both branches otherwise start the step screen
     * and finish the caller. The same flag rule is used by openCertificationStep2,
     * openCertificationStep3, openLogin, openSetPass, openEntryTrainingCourse and openForgetPass.
     */
    public void openCertificationStep1(Activity activity,CertificationInfoParser parser,boolean flag){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",parser);
        Intent intent = setClass(context,CertificationStep1Activity.class).putExtras(bundle);
        if(activity == null){
            context.startActivity(intent);
        }else {
            if(flag) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }
    }

    /**
     * Clears the session before navigating. The in-memory login info is set to null and the
     * preferences named ccw.name.loginInfo are cleared, so the login screen opens with no stored
     * login whichever branch follows.
     */
    public void openLogin(Activity activity,boolean flag){
        LoginInfoUtil.setLoginInfo((LoginInfoParser) null);
        // The application context comes from activity when one is given, otherwise from the stored
        // context, so a null activity still clears the preferences.
        PrefsUtil.clearPrefs((activity != null ? activity : context).getApplicationContext(),"ccw.name.loginInfo");
        // With no activity, launch starts the login screen and no caller is finished.
        if (activity == null)
            launch(LoginActivity.class);
        else {
            if (flag) {
                activity.startActivity(setClass(context, LoginActivity.class));
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(setClass(context, LoginActivity.class));
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }
    }

    /**
     * Unlike the other flag-taking methods, this one never finishes the caller, so the
     * forgot-password screen sits on top of it; flag only picks the transition pair. After
     * setClass and putExtras have configured this object, it is the intent passed to
     * startActivity.
     */
    public void openForgetPass(Activity activity,boolean flag,String title){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        setClass(context,ForgetPassActivity.class).putExtras(bundle);
        if (activity == null)
            context.startActivity(this);
        else {
            if (flag){
                activity.startActivity(this);
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(this);
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }
    }

    /**
     * Sends code and phone as extras. With an activity the caller is finished after the start.
     * With none it defers to launch, which sets the target class again against the stored context.
     */
    public void openSetPass(Activity activity,boolean flag,String code,String phone){
        Bundle bundle = new Bundle();
        bundle.putString("code", code);
        bundle.putString("phone", phone);
        // The package context for the component comes from activity when present, otherwise from
        // the stored context.
        setClass(activity != null ? activity : context,SetPassActivity.class).putExtras(bundle);
        if (activity == null)
            launch(SetPassActivity.class);
        else {
            if (flag){
                activity.startActivity(this);
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(this);
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }

    }

    /**
     * Starts HomeActivity from the stored context, with no transition and without finishing
     * anything.
     */
    public void openHome(Context c){
        context.startActivity(setClass(context, HomeActivity.class));
    }

    /**
     * The message goes under the key message; putSerializable requires MessageParser.Message to be
     * Serializable.
     */
    public void openMessageDetail(MessageParser.Message message){
        Bundle bundle = new Bundle();
        bundle.putSerializable("message",message);
        context.startActivity(setClass(context,MessageDetailActivity.class).putExtras(bundle));
    }

    /**
     * The card record travels as a Serializable under card.
     */
    public void openUnbindCard(CardParser info){
        Bundle bundle = new Bundle();
        bundle.putSerializable("card",info);
        context.startActivity(setClass(context,UnbindCardActivity.class).putExtras(bundle));
    }

    /**
     * Bundles the charge info with type, amount, card number and bank name. cash is a long, as in
     * openWithdrawSuccess, so the receiver reads it with getLong.
     */
    public void openWithdrawVeriCode(WithdrawChargeInfoParser info,final int type,final long cash,String cardNo,String bankName){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",info);
        bundle.putString("cardNo",cardNo);
        bundle.putInt("type",type);
        bundle.putLong("cash",cash);
        bundle.putString("bankName",bankName);
        context.startActivity(setClass(context,WithdrawVeriCodeActivity.class).putExtras(bundle));
    }

    /**
     * Hands the scan setup to the capture screen as one Serializable under CaptureData.
     */
    public void openCapture(CaptureData data){
        Bundle bundle=new Bundle();
        bundle.putSerializable("CaptureData",data);
        context.startActivity(setClass(context,CaptureActivity.class).putExtras(bundle));
    }

    /**
     * Sends flowId and coSubOrderId from the scan message as separate extras instead of the
     * message object itself.
     */
    public void openScanResult(ScanMessage scanMessage){
        Bundle bundle = new Bundle();
        String flowId = scanMessage.getFlowId();
        Long coSubOrderId = scanMessage.getCoSubOrderId();
        bundle.putString("flowId",flowId);
        // putLong takes a primitive, so the Long is unboxed here; getCoSubOrderId() must not
        // return null, or a NullPointerException is thrown before any screen starts.
        bundle.putLong("coSubOrderId",coSubOrderId);
        setClass(context,ScanResultActivity.class).putExtras(bundle);
        context.startActivity(this);

    }

    /**
     * Starts the course list from the given activity with a slide transition and keeps the caller
     * open. activity is also setClass's package context, so it must be non-null.
     */
    public void openTraining(BaseActivity activity){
        setClass(activity,TrainingCourseActivity.class);
        activity.startActivity(this);
        activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画

    }

    /**
     * From an activity it requests a result with request code 233, so that activity's
     * onActivityResult must check for 233 to see what the add-card screen returns. With a null
     * activity it starts plainly from the stored context, and no result comes back. isRealName is
     * sent as a string.
     */
    public void openAddCard(BaseActivity activity,String isRealName){
        Bundle bundle = new Bundle();
        bundle.putString("isRealName",isRealName);
        if(activity == null){
            context.startActivity(setClass(context,AddCardActivity.class).putExtras(bundle));
        }else
            activity.startActivityForResult(setClass(context,AddCardActivity.class).putExtras(bundle),233);

    }

    /**
     * Replaces the caller with the entry course screen; activity must be non-null because setClass
     * dereferences it first.
     */
    public void openEntryTrainingCourse(BaseActivity activity,boolean flag){
        setClass(activity,EntryTrainingCourseActivity.class);
        if(flag) {
            activity.startActivity(this);
            activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
        }else {
            activity.startActivity(this);
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
        }
    }

    /**
     * The setting goes under fridgeSetting, the same key and type openBandNfcCard uses.
     */
    public void openFridgeSetting(FridgeSetting setting){
        Bundle bundle = new Bundle();
        bundle.putSerializable("fridgeSetting",setting);
        context.startActivity(setClass(context,FridgeSettingActivity.class).putExtras(bundle));
    }

    /**
     * 拨号
     */
    public void dial(String phone){
        // ACTION_DIAL only opens the dialer with the number filled in and needs no call
        // permission. phone is appended as is, so a null phone yields the text tel:null.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:"+phone));
        context.startActivity(intent);
    }

    /**
     * The boolean is stored under viewPort next to title and url; after setClass and putExtras the
     * navigator itself is the intent started.
     */
    public void openWebView(String title,String url,boolean vaue){
        Bundle bundle = new Bundle();
        bundle.putString("title",title);
        bundle.putString("url",url);
        bundle.putBoolean("viewPort",vaue);
        setClass(context,WebViewActivity.class).putExtras(bundle);
        context.startActivity(this);
    }

    /**
     * Routed to the superclass list putter, as with the other list-typed with* methods.
     */
    public Navigator withIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        super.putIntegerArrayListExtra(name, value);
        return this;
    }

    /**
     * Opened through launch, so it carries whatever extras and flags were chained before.
     */
    public void openIncome(){launch(IncomeActivity.class);}

    /**
     * type is the only extra; it is stored as an int under type.
     */
    public void openWithdraw(final int type) {
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        context.startActivity(setClass(context,WithdrawActivity.class).putExtras(bundle));
    }

    /**
     * Follows openCertification's rules with the warden certification screen as the target: a null
     * activity only starts, and an activity is animated and finished.
     */
    public void openWardenCertification(Activity activity,CertificationInfoParser parser){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",parser);
        Intent intent = setClass(context,WardenCertificationActivity.class).putExtras(bundle);
        if(activity == null){
            context.startActivity(intent);
        }else {
            activity.startActivity(intent);
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            activity.finish();
            activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
        }
    }

    /**
     * Step 2 follows the same null-activity and flag rules as step 1, with the certification info
     * under info.
     */
    public void openCertificationStep2(Activity activity,CertificationInfoParser parser,boolean flag){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",parser);
        Intent intent = setClass(context,CertificationStep2Activity.class).putExtras(bundle);
        if(activity == null){
            context.startActivity(intent);
        }else {
            if(flag) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }
    }

    /**
     * Uses the same fridgeSetting key as openFridgeSetting, so one FridgeSetting object can be
     * passed to either screen.
     */
    public void openBandNfcCard(FridgeSetting setting){
        Bundle bundle=new Bundle();
        bundle.putSerializable("fridgeSetting",setting);
        context.startActivity(setClass(context,BandNfcCardActivity.class).putExtras(bundle));
    }

    /**
     * The course id travels as a string under psTrainCourseId; openEntryTrainingCourseDetail uses
     * the same key for its screen.
     */
    public void openTrainingCourseDetail(String psTrainCourseId){
        Bundle bundle = new Bundle();
        bundle.putString("psTrainCourseId",psTrainCourseId);
        context.startActivity(setClass(context,TrainingCourseDetailActivity.class).putExtras(bundle));
    }

    /**
     * Routed to the superclass putter so the putStringArrayListExtra override below does not
     * recurse.
     */
    public Navigator withStringArrayListExtra(String name, ArrayList<String> value) {
        super.putStringArrayListExtra(name, value);
        return this;
    }

    public void openSetting(){
        launch(SettingActivity.class);
    }

    /**
     * type is sent as an int under type; the same key name is used by openWithdraw and the result
     * screens.
     */
    public void openBindMobile(final int type){
        Bundle bundle = new Bundle();
        bundle.putInt("type",type);
        context.startActivity(setClass(context,BindPhoneActivity.class).putExtras(bundle));
    }

    /**
     * Step 3 follows the same null-activity and flag rules as steps 1 and 2.
     */
    public void openCertificationStep3(Activity activity,CertificationInfoParser parser,boolean flag){
        Bundle bundle = new Bundle();
        bundle.putSerializable("info",parser);
        Intent intent = setClass(context,CertificationStep3Activity.class).putExtras(bundle);
        if(activity == null){
            context.startActivity(intent);
        }else {
            if(flag) {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_left, R.anim.activity_out_right);//动画
            }else {
                activity.startActivity(intent);
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
                activity.finish();
                activity.overridePendingTransition(R.anim.activity_in_right, R.anim.activity_out_left);//动画
            }
        }
    }

    public void openEntryTrainingCourseDetail(String psTrainCourseId){
        Bundle bundle = new Bundle();
        bundle.putString("psTrainCourseId",psTrainCourseId);
        context.startActivity(setClass(context,EntryTrainingCourseDetailActivity.class).putExtras(bundle));
    }

    public Navigator withCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        super.putCharSequenceArrayListExtra(name, value);
        return this;
    }

    public void openMyComments(){launch(MyCommentActivity.class);}

    /**
     * Passes no activity, so the screen starts from the stored context with no transition, and the
     * false flag has no effect.
     */
    public void openForgetPassWithTitle(String title){
        openForgetPass(null,false,title);
    }

    /**
     * Uses launch like openMyComments, targeting the warden comment screen instead.
     */
    public void openStationComments(){
        launch(MyCommentActivityWarden.class);
    }

    /**
     * Only the card number is sent, as a string under cardNo.
     */
    public void openUnbindCardVeriCode(String cardNo){
        Bundle bundle = new Bundle();
        bundle.putString("cardNo",cardNo);
        context.startActivity(setClass(context,UnbindCardVeriCodeActivity.class).putExtras(bundle));
    }

    public void openHelpCenter(){launch(HelpCenterActivity.class);}

    public void openCommonQuestion(){launch(CommonQuestionActivity.class);}

    public void openFeedback(){launch(FeedbackActivity.class);}

    public void openComplaint(){launch(ComplaintActivity.class);}

    public void openServicePhone(){launch(ServicePhoneActivity.class);}

    public void openAboutUs(){launch(AboutUsActivity.class);}

    /**
     * This method adds no order data; any extras the screen needs must be chained on before the
     * call.
     */
    public void openCancelOrder(){launch(CancelOrderActivity.class);}

    public void openCompleteOrder(){launch(CompleteOrderActivity.class);}

    public void openAccountSafeSet(){launch(AccountSafeSetActivity.class);}

    public void openPayPasswordSetting(){launch(PayPasswordSettingActivity.class);}

    public void openPayPassword(){launch(PayPasswordActivity.class);}


    /**
     * The raw ArrayList parameter has the same erasure as Intent's signature, so it overrides; the
     * list is passed unchecked to the typed with* method.
     */
    @Override
    public Intent putCharSequenceArrayListExtra(String name, ArrayList value) {
        return withCharSequenceArrayListExtra(name, value);
    }

    /**
     * Each put* override from here on returns the object its with* method returns, so code written
     * against plain Intent still chains and still writes into this navigator.
     */
    @Override
    public Intent putExtra(String name, byte value) {
        return withByteExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, char value) {
        return withCharExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, double value) {
        return withDoubleExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, float value) {
        return withFloatExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, int value) {
        return withIntExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, long value) {
        return withLongExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Bundle value) {
        return withBundleExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Parcelable value) {
        return withParcelableExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Serializable value) {
        return withSerializableExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, CharSequence value) {
        return withCharSequenceExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, String value) {
        return withStringExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, short value) {
        return withShortExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean value) {
        return withBooleanExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, byte[] value) {
        return withByteArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, char[] value) {
        return withCharArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, double[] value) {
        return withDoubleArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, float[] value) {
        return withFloatArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, int[] value) {
        return withIntArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, long[] value) {
        return withLongArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Parcelable[] value) {
        return withParcelableArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, CharSequence[] value) {
        return withCharSequenceArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, String[] value) {
        return withStringArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, short[] value) {
        return withShortArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean[] value) {
        return withBooleanArrayExtra(name, value);
    }

    /**
     * Copying another intent's extras goes through withIntentExtras like the other putters.
     */
    @Override
    public Intent putExtras(Intent src) {
        return withIntentExtras(src);
    }

    /**
     * The putExtras(bundle) calls in the open* methods land here.
     */
    @Override
    public Intent putExtras(Bundle extras) {
        return withBundleExtras(extras);
    }

    /**
     * The raw list is forwarded unchecked to the Integer-typed with* method.
     */
    @Override
    public Intent putIntegerArrayListExtra(String name, ArrayList value) {
        return withIntegerArrayListExtra(name, value);
    }

    /**
     * The raw list is forwarded unchecked to the Parcelable-typed with* method.
     */
    @Override
    public Intent putParcelableArrayListExtra(String name, ArrayList value) {
        return withParcelableArrayListExtra(name, value);
    }

    /**
     * The raw list is forwarded unchecked to the String-typed with* method.
     */
    @Override
    public Intent putStringArrayListExtra(String name, ArrayList value) {
        return withStringArrayListExtra(name, value);
    }

    /**
     * Adding an empty Bundle leaves existing extras unchanged; the screen is started from the
     * context directly, not through launch.
     */
    public void openInviteFriends(){
        Bundle bundle=new Bundle();
        context.startActivity(setClass(context,InviteFriendsActivity.class).putExtras(bundle));
    }

    public void openMyInviteEarnings(){
        launch(MyInviteEarningsActivity.class);
    }

    public void openOrderSearch(){launch(OrderSearchActivity.class);}

    /**
     * Routed through withFlags so flags behave the same whichever API the caller uses.
     */
    @Override
    public Intent setFlags(int flags) {
        return withFlags(flags);
    }

    public void openMyAccount(){
        launch(MyAccountActivity.class);
    }

    public void openCardManage(){
        launch(CardManageActivity.class);
    }

    /**
     * These last screens start directly from the stored context, skipping launch and its
     * request-code check.
     */
    public void openPersonalInfo(){
        context.startActivity(setClass(context,PersonalInfoActivity.class));
    }

    public void openBonus(){
        context.startActivity(setClass(context,BonusPoolActivity.class));
    }

    public void openDepositDetail(){
        context.startActivity(setClass(context,DepositDetailActivity.class));
    }

}
