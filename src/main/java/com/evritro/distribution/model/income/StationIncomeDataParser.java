/*
 * Holds one decoded station income response: Moshi matches each JSON key named in the @Json
 * annotations to a field, and callers read the values back through the getters. The nested
 * deliverLimit object decodes into a StationLimit, and the shareUrlVOList array decodes into
 * ShareUrlVO elements. Every field is a boxed or reference type, so a key missing from the JSON
 * leaves its field null rather than zero.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.util.List;

public class StationIncomeDataParser {

    @Json(name = "totalCash")
    private Integer totalCash;
    @Json(name = "levelCount")
    private Integer levelCount;
    @Json(name = "deliverLimit")
    private StationLimit deliverLimit;
    @Json(name = "levelOneCount")
    private Integer levelOneCount;
    @Json(name = "levelTwoCount")
    private Integer levelTwoCount;
    @Json(name = "shareUrlVOList")
    private List<ShareUrlVO> shareUrlVOList;

    public StationLimit getDeliverLimit() {
        return deliverLimit;
    }

    public Integer getLevelCount() {
        return levelCount;
    }

    public Integer getLevelOneCount() {
        return levelOneCount;
    }

    public Integer getLevelTwoCount() {
        return levelTwoCount;
    }

    /**
     * The getter and setter are named for shareUrlVO, but they read and write the shareUrlVOList
     * field that the JSON key fills.
     */
    public List<ShareUrlVO> getShareUrlVO() {
        return shareUrlVOList;
    }

    public Integer getTotalCash() {
        return totalCash;
    }

    public void setDeliverLimit(StationLimit deliverLimit) {
        this.deliverLimit = deliverLimit;
    }

    public void setLevelCount(Integer levelCount) {
        this.levelCount = levelCount;
    }

    public void setLevelOneCount(Integer levelOneCount) {
        this.levelOneCount = levelOneCount;
    }

    public void setLevelTwoCount(Integer levelTwoCount) {
        this.levelTwoCount = levelTwoCount;
    }

    public void setShareUrlVO(List<ShareUrlVO> shareUrlVO) {
        this.shareUrlVOList = shareUrlVO;
    }

    public void setTotalCash(Integer totalCash) {
        this.totalCash = totalCash;
    }

    @Override
    public String toString() {
        // The debug string leaves out the share URL list. deliverLimit prints through
        // StationLimit, which has no toString override, so it shows the default class-and-hash
        // form.
        return "StationIncomeDataParser{" +
                "totalCash=" + totalCash +
                ", levelCount=" + levelCount +
                ", deliverLimit=" + deliverLimit +
                ", levelOneCount=" + levelOneCount +
                ", levelTwoCount=" + levelTwoCount +
                '}';
    }
}
