/*
 * Holds a rating summary made of batch, cash, current id and rating number, with the DeliverList
 * entries under the list key, which Moshi decodes element by element.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.util.List;

/**
 * 查看我的收入
 */
public class Rating {
    @Json(name = "batch")
    Integer batch;
    @Json(name = "cash")
    Integer cash;
    @Json(name = "currentId")
    String currentId;
    /**
     * Null when the key is missing, in which case toString prints list=null instead of failing.
     */
    @Json(name = "list")
    List<DeliverList> list;
    @Json(name = "rating")
    Integer rating;

    public Integer getBatch() {
        return batch;
    }

    public Integer getCash() {
        return cash;
    }

    public String getCurrentId() {
        return currentId;
    }

    public List<DeliverList> getList() {
        return list;
    }

    public Integer getRating() {
        return rating;
    }

    public void setBatch(Integer batch) {
        this.batch = batch;
    }

    public void setCash(Integer cash) {
        this.cash = cash;
    }

    public void setCurrentId(String currentId) {
        this.currentId = currentId;
    }

    public void setList(List<DeliverList> list) {
        this.list = list;
    }

    public void setRating(Integer rating) {
        this.rating = rating;
    }

    @Override
    public String toString() {
        // Appending list calls each DeliverList.toString through List.toString, which gives
        // list=[DeliverList{...}, ...].
        return "Rating{" +
                "batch=" + batch +
                ", cash=" + cash +
                ", rating=" + rating +
                ", currentId='" + currentId + '\'' +
                ", list=" + list +
                '}';
    }
}
