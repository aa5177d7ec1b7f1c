/*
 * Decodes eight Integer counters keyed fresh, have, pick, delivery, finish, cancel, exception and
 * myCenter. Each getter turns a null field into -1, so reading a counter never yields null.
 * toString, however, prints the raw fields and still shows null for absent keys.
 */
package com.evritro.distribution.model.order;

import com.squareup.moshi.Json;

public class IndexMessage {
    @Json(name = "fresh")
    Integer fresh;
    @Json(name = "have")
    Integer have;
    @Json(name = "pick")
    Integer pick;
    @Json(name = "delivery")
    Integer delivery;
    @Json(name = "finish")
    Integer finish;
    @Json(name = "cancel")
    Integer cancel;
    @Json(name = "exception")
    Integer exception;
    @Json(name = "myCenter")
    Integer myCenter;

    public Integer getCancel() {
        // For example, JSON {"cancel":0} gives 0 here, while JSON without a cancel key gives -1.
        // Every getter below follows this same rule.
        return cancel == null ? -1 : cancel;
    }

    public Integer getDelivery() {
        return delivery == null ? -1 : delivery;
    }

    public Integer getException() {
        return exception == null ? -1 : exception;
    }

    public Integer getFinish() {
        return finish == null ? -1 : finish;
    }

    public Integer getFresh() {
        return fresh == null ? -1 : fresh;
    }

    public Integer getHave() {
        return have == null ? -1 : have;
    }

    public Integer getMyCenter() {
        return myCenter == null ? -1 : myCenter;
    }

    public Integer getPick() {
        return pick == null ? -1 : pick;
    }

    public void setCancel(Integer cancel) {
        this.cancel = cancel;
    }

    public void setDelivery(Integer delivery) {
        this.delivery = delivery;
    }

    public void setException(Integer exception) {
        this.exception = exception;
    }

    public void setFinish(Integer finish) {
        this.finish = finish;
    }

    public void setFresh(Integer fresh) {
        this.fresh = fresh;
    }

    public void setHave(Integer have) {
        this.have = have;
    }

    public void setMyCenter(Integer myCenter) {
        this.myCenter = myCenter;
    }

    public void setPick(Integer pick) {
        this.pick = pick;
    }

    @Override
    public String toString() {
        // Prints the stored fields rather than the getters' -1 defaults, so a missing counter
        // appears here as null.
        return "IndexMessage{" +
                "fresh=" + fresh +
                ", have=" + have +
                ", pick=" + pick +
                ", delivery=" + delivery +
                ", finish=" + finish +
                ", cancel=" + cancel +
                ", exception=" + exception +
                ", myCenter=" + myCenter +
                '}';
    }
}
