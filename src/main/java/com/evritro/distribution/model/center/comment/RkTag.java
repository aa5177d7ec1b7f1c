/*
 * Holds the text of one tag, which Moshi reads from the tagContent key; both comment record
 * classes keep lists of these.
 */
package com.evritro.distribution.model.center.comment;

import com.squareup.moshi.Json;

public class RkTag {

    @Json(name = "tagContent")
    String tagContent;

    public String getTagContent() {
        return tagContent;
    }

    public void setTagContent(String tagContent) {
        this.tagContent = tagContent;
    }
}
