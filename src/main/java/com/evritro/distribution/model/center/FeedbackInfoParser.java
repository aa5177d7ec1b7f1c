package com.evritro.distribution.model.center;

import com.squareup.moshi.Json;

/**
 * Feedback request body: the text, the deliverer who writes it and up to three picture keys.
 * Unused picture slots stay null.
 */
public class FeedbackInfoParser {
    @Json(name = "content")
    String content;

    @Json(name = "creatorID")
    String creatorID;

    @Json(name = "picUrl1")
    String picUrl1;

    @Json(name = "picUrl2")
    String picUrl2;

    @Json(name = "picUrl3")
    String picUrl3;

    public void setContent(String content) {
        this.content = content;
    }

    public void setCreatorID(String creatorID) {
        this.creatorID = creatorID;
    }

    public void setPicUrl1(String picUrl1) {
        this.picUrl1 = picUrl1;
    }

    public void setPicUrl2(String picUrl2) {
        this.picUrl2 = picUrl2;
    }

    public void setPicUrl3(String picUrl3) {
        this.picUrl3 = picUrl3;
    }
}
