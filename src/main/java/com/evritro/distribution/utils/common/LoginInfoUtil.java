package com.evritro.distribution.utils.common;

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


    public String accountId = null;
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
    public void setSettledAmount(double settledAmount) {
        this.settledAmount = settledAmount;
    }
    /**
     * -1.0 means the value was never set, so it can be told apart from a real zero.
     */
    public Double getPendingAmount() {
        if(this.pendingAmount==null)
            return -1.0;
        else
            return pendingAmount;
    }
    public void setFrozenAmount(double frozenAmount) {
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
