package com.evritro.distribution.utils.common;

import android.app.Activity;
import android.content.Context;

import com.evritro.distribution.R;
import com.evritro.distribution.model.center.PersonalInfoParser;
import com.evritro.distribution.model.center.VersionInfoParser;
import com.evritro.distribution.model.start.LoginInfoParser;

import java.util.HashMap;
import java.util.Map;

/**
 * Login session state: cached login and personal info, bank-name lookup, and per-instance location
 * and balances.
 */
public class LoginInfoUtil {

    public static boolean loggedIn = false;
    public static String sessionKey;
    private double latitude;
    private double longitude;
    private Double pendingAmount;
    private Double settledAmount;
    private Double frozenAmount;


    /** Apk url recorded for a download (set by SplashActivity, DownloadService). */
    public String pendingUrl = null;
    public Activity activity;
    public static final Integer statusCode0 = 0;
    public static final Integer statusCode1 = 1;
    public static final Integer statusCode2 = 2;
    public static final Integer statusCode3 = 3;
    public static final Integer statusCode4 = 4;
    public static final Integer statusCode5 = 5;
    public static final Integer statusCode6 = 6;
    public static final Integer statusCode7 = 7;
    public static final Integer statusCode8 = 8;
    public static final Integer statusCode9 = 9;
    public static boolean flagT = false;
    public static boolean flagU = false;
    public static boolean flagF = false;
    public static boolean flagG = false;
    public static boolean flagH = false;
    public static boolean flagI = false;

    // Tabs of OrderManagerFragment, in page order. COMPLETE_TAB and RECEIVED_TAB are also the
    // count types given to OrderCounter.
    public static final Integer NEW_ORDER_TAB = 0;
    public static final Integer RECEIVED_TAB = 1;
    public static final Integer PICKUP_TAB = 2;
    public static final Integer DELIVERING_TAB = 3;
    public static final Integer COMPLETE_TAB = 4;

    // orderState of the OrderFragment tabs: new orders, accepted (waiting for pickup), delivering.
    // On the new-order tab STATE_WAIT_PICKUP is also compared with personStatus, where 2 is rest.
    public static final Integer STATE_NEW_ORDER = 1;
    public static final Integer STATE_WAIT_PICKUP = 2;
    public static final Integer STATE_DISTRIBUTING = 3;
    /** OrderListAdapter state of the new-order tab; other tabs use orderState - STATE_NEW_ORDER. */
    public static final Integer ADAPTER_STATE_NEW_ORDER = 8;

    // OrderListAdapter: display states (its switch) and the server order statuses getState maps
    // from. NONE is also the "no" value of isMarkExp and the overtime threshold, DISTRIBUTION the
    // deliveryMode of delivered (not self-pickup) orders, ASSIGNED an orderType and assignMode
    // value, TAKE_ORDER the shop count shown without a total, CANCELLED the span of the shop grid.
    public static final Integer NONE = 0;
    public static final Integer DISTRIBUTION = 1;
    public static final Integer TAKE_ORDER = 2;
    public static final Integer ASSIGNED = 3;
    public static final Integer CANCELLED = 4;
    public static final Integer FINISHED = 5;
    public static final Integer EXCEPTION = 6;
    public static final Integer ABNORMAL = 7;
    public static final Integer RE_THROW = 8;

    // Status passed to OrderDetailsActivity: 1 take, 2 pick up, 3 deliver, 4 completed, 5
    // cancelled. STATUS_EXCEPTION is the mark code for "exception" (DeliveryUtils.describeStatus).
    public static final Integer STATUS_EXCEPTION = 0;
    public static final Integer STATUS_WAIT_TAKE = 1;
    public static final Integer STATUS_WAIT_PICK = 2;
    public static final Integer STATUS_DELIVERING = 3;
    public static final Integer STATUS_DELIVERED = 4;
    public static final Integer STATUS_HIDE_MAP = 5;
    // orderStatus of the order detail: 1 to accept, 2 to pick up, 3 to deliver, 4 finished; 5
    // is taken as arrived.
    public static final Integer ORDER_STATUS_FINISHED = 4;
    public static final Integer ORDER_STATUS_ARRIVED = 5;

    /** personStatus of a courier at rest (1 is at work). */
    public static final Integer PERSON_STATUS_OFF_DUTY = 2;
    public static final Integer STATE_REST = 2;
    public static final Integer STATE_STOP = 3;

    /** STATE extra of RideRouteActivity: from the courier to the market, or market to customer. */
    public static final Integer STATE_FROM_CURRENT = 1;
    public static final Integer STATE_FROM_MARKET = 2;

    public static final Integer REQUEST_CODE_CAMERA = 1;
    public static final Integer REQUEST_CODE_PERMISSION = 1;

    /** Goods status of an item already marked out of stock (11 is checked beside it). */
    public static final Integer outOfStockStatus = 2;

    /** True while HomeActivity is between onResume and onStop. */
    public static boolean foreground = false;
    /** Makes OrderManagerFragment switch to the pickup tab on its next resume. */
    public static boolean jumpToPickup = false;
    /** Makes OrderManagerFragment switch to the first tab on its next resume or newOrderComeIn. */
    public static boolean resetToFirstTab = false;
    /** True while OrderManagerFragment is between onResume and onPause. */
    public static boolean orderManagerVisible = false;
    /** While false, OrderFragment drops the order broadcasts. */
    public static boolean receiveEnabled = true;
    /** Makes OrderFragment drop the next order broadcast. */
    public static boolean ignoreNextBroadcast = false;
    public static boolean newOrderPageVisible = false;
    public static boolean needRefresh = false;
    public static boolean refreshHome = false;
    public static boolean orderListChanged = false;
    public static boolean orderTaken = false;
    public static boolean refreshDistribution = false;
    public static boolean needSetPassword = false;
    /** JPush registration id sent with the login. */
    public static String registrationId;

    private static LoginInfoUtil instance=null;
    private static LoginInfoParser loginInfo;
    private static PersonalInfoParser personalInfo;

    public static VersionInfoParser versionInfo;
    private LoginInfoUtil(){
    }

    /**
     * Creates the single instance lazily. Later calls return the same object.
     */
    public static LoginInfoUtil getInstance(){
        if(instance==null){
            synchronized (LoginInfoUtil.class){
                if(instance==null)
                    instance=new LoginInfoUtil();
            }

        }
        return instance;

    }

    public static class BankInfo{
        BankInfo(int type, int cardBgRes, String bankName) {
            this.type = type;
            this.cardBgRes = cardBgRes;
            this.bankName = bankName;
        }

        public int type;
        public int cardBgRes;
        public String bankName;
    }

    /**
     * Maps a bank name to a code by substring, and the first match in this order wins. A null name
     * throws. Unmatched names give "default-bank", which has no bankInfos entry, so looking it up
     * returns null.
     */
    public static String bankCodeOf(String bankName){
        return bankName.contains("工商") ? "ICBC" : bankName.contains
                ("农业") ? "ABC" : bankName
                .contains
                        ("中国银行") ? "BOC" : bankName.contains("建设") ? "CCB" : bankName
                .contains
                        ("招商") ? "CMB" : bankName.contains("邮政") ? "PSBC" : bankName
                .contains
                        ("交通") ? "BCM" : bankName.contains("浦发") ? "SPDB" : bankName
                .contains(
                        "民生") ? "CMBC": bankName.contains("兴业") ? "CIB": bankName
                .contains("平安") ? "PAB": bankName.contains("中信") ? "ECITIC": bankName
                .contains("华夏") ? "HXB" : bankName.contains("广发") ? "CGB" :
                bankName.contains("光大") ? "CEB" : "default-bank";
    }
    /**
     * Keyed by the codes from bankCodeOf. type is 0 for every entry, and SPDB reuses the CMB card
     * background.
     */
    public static Map<String, BankInfo> bankInfos = new HashMap<>();
    static {
        bankInfos.put("ICBC", new BankInfo(0, R.drawable.card_icbc_bg, "工商银行"));
        bankInfos.put("ABC", new BankInfo(0, R.drawable.card_abc_bg, "农业银行"));
        bankInfos.put("BOC", new BankInfo(0, R.drawable.card_bc_bg, "中国银行"));
        bankInfos.put("CCB", new BankInfo(0, R.drawable.card_cbc_bg, "建设银行"));
        bankInfos.put("CMB", new BankInfo(0, R.drawable.card_cmb_bg, "招商银行"));
        bankInfos.put("PSBC", new BankInfo(0, R.drawable.card_psbc_bg, "邮政储蓄银行"));
        bankInfos.put("BCM", new BankInfo(0, R.drawable.card_ctb_bg, "交通银行"));
        bankInfos.put("SPDB", new BankInfo(0, R.drawable.card_cmb_bg, "浦发银行"));
        bankInfos.put("CMBC", new BankInfo(0, R.drawable.card_cmbc_bg, "民生银行"));
        bankInfos.put("CIB", new BankInfo(0, R.drawable.card_cib_bg, "兴业银行"));
        bankInfos.put("PAB", new BankInfo(0, R.drawable.card_pab_bg, "平安银行"));
        bankInfos.put("ECITIC", new BankInfo(0, R.drawable.card_citic_bg, "中信银行"));
        bankInfos.put("HXB", new BankInfo(0, R.drawable.card_hxb_bg, "华夏银行"));
        bankInfos.put("CGB", new BankInfo(0, R.drawable.card_gdb_bg, "广发银行"));
        bankInfos.put("CEB", new BankInfo(0, R.drawable.card_ceb_bg, "光大银行"));
    }

    /**
     * Sets the memory cache before persisting. A null record therefore clears the cache and then
     * throws in JsonUtil.toJson.
     */
    public static void savePersonalInfo(final Context context,final PersonalInfoParser record){
        LoginInfoUtil.personalInfo = record;
        PrefsUtil.putString2(context, "ccw.name.loginInfo", "ccw.key.personalInfo", JsonUtil.toJson(record));
    }

    /**
     * Uses the memory copy first, then the stored JSON. Returns null when nothing was saved or
     * parsing gave null, and the next call tries again.
     */
    public static PersonalInfoParser getPersonalInfo(final Context context){
        if(LoginInfoUtil.personalInfo == null){
            String  loginInfoStr = PrefsUtil.getString2(context,"ccw.name.loginInfo","ccw.key.personalInfo");
            if(PrefsUtil.isEmptyValue(loginInfoStr))
                return null;
            LoginInfoUtil.personalInfo = JsonUtil.fromJson(loginInfoStr,PersonalInfoParser.class);
        }
        return  LoginInfoUtil.personalInfo;
    }

    /**
     * A null record clears only the memory copy. The stored JSON stays, so getLoginInfo will
     * reload it.
     */
    public static void saveLoginInfo(final Context context,final LoginInfoParser record){
        LoginInfoUtil.loginInfo = record;
        if (record != null) {
            PrefsUtil.putString2(context, "ccw.name.loginInfo", "ccw.key.loginInfo", JsonUtil.toJson(record));
        }
    }

    /**
     * Memory only; nothing is persisted.
     */
    public static void setLoginInfo(LoginInfoParser record) {
        LoginInfoUtil.loginInfo = record;
    }

    public static LoginInfoParser  getLoginInfo(final Context context){
        if(LoginInfoUtil.loginInfo == null){
            String  loginInfoStr = PrefsUtil.getString2(context,"ccw.name.loginInfo","ccw.key.loginInfo");
            if(PrefsUtil.isEmptyValue(loginInfoStr))
                return null;
            LoginInfoUtil.loginInfo = JsonUtil.fromJson(loginInfoStr,LoginInfoParser.class);
        }
        return  LoginInfoUtil.loginInfo;
    }


    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }
    public void setPendingAmount(Double pendingAmount) {
        this.pendingAmount = pendingAmount;
    }

    public double getLatitude() {
        return latitude;
    }
    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public double getLongitude() {
        return longitude;
    }
    public void setMarketLatitude(double settledAmount) {
        this.settledAmount = settledAmount;
    }
    /**
     * Riding distance in metres from the courier to the market. -1.0 means the value was never
     * set, so it can be told apart from a real zero.
     */
    public Double getDistance() {
        if(this.pendingAmount==null)
            return -1.0;
        else
            return pendingAmount;
    }
    public void setMarketLongitude(double frozenAmount) {
        this.frozenAmount = frozenAmount;
    }
    public Double getSettledAmount() {
        if(this.settledAmount==null)
            return -1.0;
        else
            return settledAmount;
    }

    public Double getFrozenAmount() {
        if (this.frozenAmount==null){
            return -1.0;
        }else {
            return frozenAmount;
        }
    }
}
