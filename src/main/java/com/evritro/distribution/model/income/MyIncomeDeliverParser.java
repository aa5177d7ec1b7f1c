package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * Decodes a distributor's income view: deliver limit, avatar URL, level-one count, rating and
 * total cash, plus lists of RatingRespVOS and ShareUrlVO entries. Moshi binds both lists straight
 * from the ratingRespVOS and shareUrlVOList keys, and each list is null when its key is missing.
 */
public class MyIncomeDeliverParser {
    @Json(name = "deliverLimit")
    private Integer deliverLimit;
    @Json(name = "headUrl")
    private String headUrl;
    @Json(name = "levelOneCount")
    private Integer levelOneCount;
    @Json(name = "rating")
    private Integer rating;
    @Json(name = "ratingRespVOS")
    private List<RatingRespVOS> ratingRespVOS;
    /**
     * The JSON key and the field are shareUrlVOList while the accessors are getShareUrlVO and
     * setShareUrlVO; Moshi binds by field, so the accessor names don't affect decoding.
     */
    @Json(name = "shareUrlVOList")
    private List<ShareUrlVO> shareUrlVOList;
    @Json(name = "totalCash")
    private Integer totalCash;

    public Integer getDeliverLimit() {
        return deliverLimit;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public Integer getLevelOneCount() {
        return levelOneCount;
    }

    public Integer getRating() {
        return rating;
    }

    public List<RatingRespVOS> getRatingRespVOS() {
        return ratingRespVOS;
    }

    /**
     * Returns the stored list itself, so any change a caller makes to it shows up in this object.
     */
    public List<ShareUrlVO> getShareUrlVO() {
        return shareUrlVOList;
    }

    public Integer getTotalCash() {
        return totalCash;
    }

    public void setDeliverLimit(Integer deliverLimit) {
        this.deliverLimit = deliverLimit;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setLevelOneCount(Integer levelOneCount) {
        this.levelOneCount = levelOneCount;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    public void setRatingRespVOS(List<RatingRespVOS> ratingRespVOS) {
        this.ratingRespVOS = ratingRespVOS;
    }

    public void setShareUrlVO(List<ShareUrlVO> shareUrlVOList) {
        this.shareUrlVOList = shareUrlVOList;
    }

    public void setTotalCash(Integer totalCash) {
        this.totalCash = totalCash;
    }
}
