/*
 * Holds one extra block of bad-comment data as Moshi reads it from JSON: a content string, a list
 * of picture strings and a list of RkShopBean entries, each pairing an isWell integer with a shop
 * string. Moshi binds each field to the key named in its @Json annotation, and the accessors only
 * read or replace the stored references.
 */
package com.evritro.distribution.model.center.comment;

import com.squareup.moshi.Json;

import java.util.List;

public class BadCommentMoreParser {

    @Json(name = "content")
    private String content = "";

    @Json(name = "picList")
    private List<String> picList;

    @Json(name = "rkShop")
    private List<RkShopBean> rkShop;

    public static class RkShopBean {

        @Json(name = "isWell")
        private Integer isWell;

        @Json(name = "shop")
        private String shop = "";

        public Integer getIsWell() {
            return isWell;
        }

        public String getShop() {
            return shop;
        }

        public void setIsWell(Integer isWell) {
            this.isWell = isWell;
        }

        public void setShop(String shop) {
            this.shop = shop;
        }
    }

    public String getContent() {
        return content;
    }

    public List<String> getPicList() {
        return picList;
    }

    public List<RkShopBean> getRkShop() {
        return rkShop;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setPicList(List<String> picList) {
        this.picList = picList;
    }

    public void setRkShop(List<RkShopBean> rkShop) {
        this.rkShop = rkShop;
    }
}
