/*
 * Holds one share entry: title, share URL, avatar URL, message and an Integer types code, which
 * Moshi decodes from same-named keys. It is Serializable and all five field types are too, so an
 * instance can go through Java serialization.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.io.Serializable;

public class ShareUrlVO implements Serializable {
    @Json(name = "headUrl")
    private String headUrl;
    @Json(name = "msg")
    private String msg;
    @Json(name = "shareUrl")
    private String shareUrl;
    @Json(name = "title")
    private String title;
    /**
     * Boxed, so a missing types key is null, and comparing it with == against an int throws
     * NullPointerException on unboxing.
     */
    @Json(name = "types")
    private Integer types;

    public String getHeadUrl() {
        return headUrl;
    }

    public String getMsg() {
        return msg;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTypes() {
        return types;
    }

    public void setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTypes(Integer types) {
        this.types = types;
    }

    @Override
    public String toString() {
        // Quotes types even though it is an Integer, so 2 prints as types='2' and null as
        // types='null'.
        return "ShareUrlVO{" +
                "title='" + title + '\'' +
                ", shareUrl='" + shareUrl + '\'' +
                ", headUrl='" + headUrl + '\'' +
                ", msg='" + msg + '\'' +
                ", types='" + types + '\'' +
                '}';
    }
}
