/*
 * Packet whose header alone is parsed from the raw string. The count stays 0 and cards stays null
 * until the setters fill them, and toString shows those two fields only.
 */
package com.dalsatix.blekit.entity;

import java.util.List;

public class IDCarBean extends BaseBean {

    private int count;
    private List<String> cards;

    public IDCarBean(String data) {
        super(data);
    }

    public List<String> getCards() {
        return cards;
    }

    public int getCount() {
        return count;
    }

    public void setCards(List<String> cards) {
        this.cards = cards;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public String toString() {
        return "IDCarBean{" +
                "count=" + count +
                ", cards=" + cards +
                '}';
    }
}
