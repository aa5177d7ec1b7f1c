/*
 * Describes one ranked user entry: cash and coins acquired, arrival and creation times, batch,
 * rank, user identity, avatar URL, user type and a level-one count. Rating holds a list of these
 * under its list key, and Moshi fills each one from the matching JSON keys. Both times stay raw
 * strings, unlike MyIncomeParser, where createTime is a Long, so no date parsing happens here.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

/**
 * 查看收入Rating对象
 */
public class DeliverList {

    /**
     * Integer here, whereas MyIncomeParser uses Long for acquiredCash, so an amount over
     * 2147483647 fails to decode in this class but not in that one.
     */
    @Json(name = "acquiredCash")
    Integer acquiredCash;
    @Json(name = "acquiredCoins")
    Integer acquiredCoins;
    /**
     * The JSON key is spelled arrivtedTime, and the annotation must keep that exact spelling for
     * Moshi to match it.
     */
    @Json(name = "arrivtedTime")
    String arrivtedTime;
    @Json(name = "batch")
    Integer batch;
    @Json(name = "createTime")
    String createTime;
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
     * Boxed like every other number here, so a missing userType is null and comparing it with ==
     * on an int unboxes it and throws NullPointerException.
     */
    @Json(name = "userType")
    Integer userType;

    public Integer getAcquiredCash() {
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

    public String getCreateTime() {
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

    public void setAcquiredCash(Integer acquiredCash) {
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

    public void setCreateTime(String createTime) {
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
        // Wraps strings in single quotes and leaves numbers bare; a null string still gets quotes,
        // e.g. userName='null', while a null number prints as rank=null.
        return "DeliverList{" +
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
