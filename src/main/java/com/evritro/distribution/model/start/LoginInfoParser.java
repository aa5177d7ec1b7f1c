/*
 * Holds the login response read by Moshi, plus public int codes for callers to compare against the
 * status, training and role fields. Most getters return the stored value as is. getPersonStatus
 * and getTrainResult pass through TextHelper.orValue with -1 as the fallback. getIsStationMaster
 * turns the numeric flag into a boolean, while getIsStationMasterInt keeps the raw number.
 * toString covers only some fields, leaving out employType, flag, mobileno, marketName,
 * trainResult and isSendClientId.
 */
package com.evritro.distribution.model.start;

import com.evritro.distribution.utils.common.TextHelper;
import com.squareup.moshi.Json;

public class LoginInfoParser {

    /**
     * Training result codes 0, 1 and 2; nothing in this class compares trainResult with them, so
     * callers do that themselves.
     */
    public static final int TRAIN_WAIT = 0;
    public static final int TRAIN_SUCCESS = 1;
    public static final int TRAIN_FAIL = 2;

    /**
     * Codes overlap across groups: REST and WAIT are both 2, and FAILED and DELIVER are both 4. A
     * number only has meaning together with the field it came from.
     */
    public static final int NOT_REST = 1;
    public static final int REST = 2;
    public static final int SUCCESS = 3;
    public static final int FAILED = 4;
    private static final int DELIVER = 4;
    private static final int MASTER = 5;
    public static final int WAIT = 2;
    public static final int NOT_SUBMIT = 1;


    /**
     * Integer and Boolean fields stay null when their keys are absent; only getPersonStatus,
     * getTrainResult and getIsStationMaster replace that null for the caller.
     */
    @Json(name = "employType")
    private Integer employType;

    //是否是首次审核通过
    @Json(name = "isFirstPass")
    private Boolean isFirstPass;

    @Json(name = "status")
    private Integer status;

    @Json(name = "personStatus")
    private Integer personStatus;

    @Json(name = "isSendClientId")
    private Integer isSendClientId;

    @Json(name = "token")
    private String token;

    @Json(name = "psDeliverId")
    private String psDeliverId;

    //站点管理员标识，大于1时视为管理员
    @Json(name = "isStationMaster")
    private Integer isStationMaster;

    @Json(name = "mobileno")
    private String mobileno;

    @Json(name = "marketName")
    private String marketName;

    @Json(name = "flag")
    private Integer flag;

    @Json(name = "trainResult")
    private Integer trainResult;

    public Integer getEmployType() {
        return employType;
    }

    /**
     * Returns the boxed Boolean, so a missing isFirstPass arrives as null and must be checked
     * before it is used in a condition.
     */
    public Boolean getFirstPass() {
        return isFirstPass;
    }

    public Integer getFlag() {
        return flag;
    }

    public Integer getIsSendClientId() {
        return isSendClientId;
    }

    /**
     * True only for a value above 1: null gives false, 1 gives false and 2 gives true. The null
     * check comes first so that unboxing never meets null.
     */
    public boolean getIsStationMaster() {
        return isStationMaster != null && isStationMaster > 1;
    }

    public Integer getIsStationMasterInt() {
        return isStationMaster;
    }

    public String getMarketName() {
        return marketName;
    }

    public String getMobileno() {
        return mobileno;
    }

    /**
     * Passes -1 to TextHelper.orValue as the fallback for a missing status, the same pattern
     * getTrainResult uses.
     */
    public Integer getPersonStatus() {
        return TextHelper.orValue(personStatus,-1);
    }

    public String getPsDeliverId() {
        return psDeliverId;
    }

    public Integer getStatus() {
        return status;
    }

    public String getToken() {
        return token;
    }

    public Integer getTrainResult() {
        return TextHelper.orValue(trainResult,-1);
    }

    public void setEmployType(Integer employType) {
        this.employType = employType;
    }

    public void setFirstPass(Boolean firstPass) {
        isFirstPass = firstPass;
    }

    public void setFlag(Integer flag) {
        this.flag = flag;
    }

    public void setIsSendClientId(Integer isSendClientId) {
        this.isSendClientId = isSendClientId;
    }

    public void setMarketName(String marketName) {
        this.marketName = marketName;
    }

    public void setMobileno(String mobileno) {
        this.mobileno = mobileno;
    }

    public void setPersonStatus(Integer personStatus) {
        this.personStatus = personStatus;
    }

    public void setPsDeliverId(String psDeliverId) {
        this.psDeliverId = psDeliverId;
    }

    public void setStatus(Integer status) {
        this.status = status;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setTrainResult(Integer trainResult) {
        this.trainResult = trainResult;
    }

    @Override
    public String toString() {
        return "LoginInfoParser{" +
                "isFirstPass=" + isFirstPass +
                ", personStatus=" + personStatus +
                ", psDeliverId='" + psDeliverId + '\'' +
                ", status=" + status +
                ", isStationMaster=" + isStationMaster +
                ", token='" + token + '\'' +
                '}';
    }
}
