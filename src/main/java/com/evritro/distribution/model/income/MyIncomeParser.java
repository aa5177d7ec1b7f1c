/*
 * Describes one income record: cash and coins acquired, arrival and creation times, batch, rank,
 * user identity and avatar, level-one count and user type. LevelOnePage, MyIncomeTwoDataParser and
 * MyInComeTwoParser all hold lists of it under records. It has the same fields as DeliverList but
 * widens acquiredCash and createTime to Long, so the two classes cannot share values without
 * conversion.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

/**
 * 查看我的收入
 */
public class MyIncomeParser {

    /**
     * Long, so amounts past int range decode here but fail in DeliverList, whose acquiredCash is
     * Integer.
     */
    @Json(name = "acquiredCash")
    Long acquiredCash;
    @Json(name = "acquiredCoins")
    Integer acquiredCoins;
    /**
     * The key keeps the arrivtedTime spelling, and the value stays a String, so callers must parse
     * it themselves.
     */
    @Json(name = "arrivtedTime")
    String arrivtedTime;
    @Json(name = "batch")
    Integer batch;
    /**
     * Long while arrivtedTime stays a String, so only createTime can be compared or sorted
     * numerically without parsing.
     */
    @Json(name = "createTime")
    Long createTime;
    @Json(name = "headUrl")
    String headUrl;
    @Json(name = "levelOneCount")
    Integer levelOneCount;
    @Json(name = "rank")
    Integer rank;
    @Json(name = "userId")
    String userId;
    @Json(name = "userName")
    String userName;
    /**
     * Boxed, so a record without userType yields null, and switching on it throws
     * NullPointerException.
     */
    @Json(name = "userType")
    Integer userType;

    public Long getAcquiredCash() {
        return acquiredCash;
    }

    public Integer getAcquiredCoins() {
        return acquiredCoins;
    }

    public String getArrivtedTime() {
        return arrivtedTime;
    }

    public Integer getBatch() {
        return batch;
    }

    public Long getCreateTime() {
        return createTime;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getLevelOneCount() {
        return levelOneCount;
    }

    public Integer getRank() {
        return rank;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public Integer getUserType() {
        return userType;
    }

    public void setAcquiredCash(Long acquiredCash) {
        this.acquiredCash = acquiredCash;
    }

    public void setAcquiredCoins(Integer acquiredCoins) {
        this.acquiredCoins = acquiredCoins;
    }

    public void setArrivtedTime(String arrivtedTime) {
        this.arrivtedTime = arrivtedTime;
    }

    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    public void setCreateTime(Long createTime) {
        this.createTime = createTime;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLevelOneCount(Integer levelOneCount) {
        this.levelOneCount = levelOneCount;
    }

    public void setRank(Integer rank) {
        this.rank = rank;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserType(Integer userType) {
        this.userType = userType;
    }

    @Override
    public String toString() {
        // Wraps createTime in single quotes even though it is a Long, so 1500 prints as
        // createTime='1500'; a null prints as null, inside quotes for the quoted fields.
        return "MyIncomeParser{" +
                "createTime='" + createTime + '\'' +
                ", rank=" + rank +
                ", arrivtedTime='" + arrivtedTime + '\'' +
                ", batch=" + batch +
                ", userId='" + userId + '\'' +
                ", userName='" + userName + '\'' +
                ", acquiredCoins=" + acquiredCoins +
                ", levelOneCount=" + levelOneCount +
                ", headUrl='" + headUrl + '\'' +
                ", acquiredCash=" + acquiredCash +
                ", userType=" + userType +
                '}';
    }
}
