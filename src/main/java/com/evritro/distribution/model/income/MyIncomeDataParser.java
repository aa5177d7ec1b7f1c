/*
 * Holds the income summary figures together with the level-one and level-two counts, all decoded
 * by Moshi from same-named JSON keys. It overlaps Account but adds the two counts and types
 * limitCash as Long.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

public class MyIncomeDataParser {
    /**
     * Every field is boxed, so a missing key leaves null, and unboxing that value throws
     * NullPointerException.
     */
    @Json(name = "cashable")
    private Integer cashable;
    @Json(name = "coins")
    private Integer coins;
    @Json(name = "currentCash")
    private Integer currentCash;
    @Json(name = "levelOneCount")
    private Integer levelOneCount;
    @Json(name = "levelTwoCount")
    private Integer levelTwoCount;
    /**
     * Long while every other amount here is Integer, so only limitCash can hold values above
     * 2147483647. Long.equals on an Integer is always false even for equal numbers, e.g. Long 100
     * against Integer 100, so comparisons with the other fields need explicit conversion.
     */
    @Json(name = "limitCash")
    private Long limitCash;
    @Json(name = "noWithdraw")
    private Integer noWithdraw;
    @Json(name = "totalCash")
    private Integer totalCash;

    public Integer getCashable() {
        return cashable;
    }

    public Integer getCoins() {
        return coins;
    }

    public Integer getCurrentCash() {
        return currentCash;
    }

    public Integer getLevelOneCount() {
        return levelOneCount;
    }

    public Integer getLevelTwoCount() {
        return levelTwoCount;
    }

    public Long getLimitCash() {
        return limitCash;
    }

    public Integer getNoWithdraw() {
        return noWithdraw;
    }

    public Integer getTotalCash() {
        return totalCash;
    }

    public void setCashable(Integer cashable) {
        this.cashable = cashable;
    }

    public void setCoins(Integer coins) {
        this.coins = coins;
    }

    public void setCurrentCash(Integer currentCash) {
        this.currentCash = currentCash;
    }

    public void setLevelOneCount(Integer levelOneCount) {
        this.levelOneCount = levelOneCount;
    }

    public void setLevelTwoCount(Integer levelTwoCount) {
        this.levelTwoCount = levelTwoCount;
    }

    public void setLimitCash(Long limitCash) {
        this.limitCash = limitCash;
    }

    public void setNoWithdraw(Integer noWithdraw) {
        this.noWithdraw = noWithdraw;
    }

    public void setTotalCash(Integer totalCash) {
        this.totalCash = totalCash;
    }
}
