/*
 * Holds six income totals that Moshi decodes from same-named JSON keys into Integer fields, plus a
 * toString for logging. Each field is null when its key is absent or null, so callers must check a
 * value before unboxing it.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

/**
 * 查看我的收入
 */
public class Account {

    /**
     * Integer means Moshi throws JsonDataException for a value with a fraction or one beyond int
     * range, such as 3000000000.
     */
    @Json(name = "cashable")
    Integer cashable;
    @Json(name = "coins")
    Integer coins;
    @Json(name = "currentCash")
    Integer currentCash;
    @Json(name = "limitCash")
    Integer limitCash;
    @Json(name = "noWithdraw")
    Integer noWithdraw;
    @Json(name = "totalCash")
    Integer totalCash;

    public Integer getCashable() {
        return cashable;
    }

    public Integer getCoins() {
        return coins;
    }

    public Integer getCurrentCash() {
        return currentCash;
    }

    public Integer getLimitCash() {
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

    public void setLimitCash(Integer limitCash) {
        this.limitCash = limitCash;
    }

    public void setNoWithdraw(Integer noWithdraw) {
        this.noWithdraw = noWithdraw;
    }

    public void setTotalCash(Integer totalCash) {
        this.totalCash = totalCash;
    }

    @Override
    public String toString() {
        // Lists the fields in a different order from their declarations, and null fields print as
        // null, e.g. Account{currentCash=5, coins=null, ...}.
        return "Account{" +
                "currentCash=" + currentCash +
                ", coins=" + coins +
                ", totalCash=" + totalCash +
                ", noWithdraw=" + noWithdraw +
                ", limitCash=" + limitCash +
                ", cashable=" + cashable +
                '}';
    }
}
