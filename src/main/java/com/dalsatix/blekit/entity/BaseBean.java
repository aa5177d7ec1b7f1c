/*
 * Holds the header fields shared by every parsed packet, read from one raw data string. Subclasses
 * pass that string to this constructor through super(data), so the header is filled before any
 * subclass field. The setters let callers overwrite header values after parsing.
 */
package com.dalsatix.blekit.entity;

import com.dalsatix.blekit.DataUtils;

public class BaseBean {

    private String head;
    private int length;
    private int order;
    private int sort;
    private int validCode;

    /**
     * Each header field comes from its own DataUtils getter applied to the same unmodified string,
     * so the five reads are independent and their order does not matter.
     */
    public BaseBean(String data) {
        this.head = DataUtils.getPckHead(data);
        this.length = DataUtils.getLength(data);
        this.order = DataUtils.getOrder(data);
        this.sort = DataUtils.getSort(data);
        this.validCode = DataUtils.getValidCode(data);
    }

    public String getHead() {
        return head;
    }

    public int getLength() {
        return length;
    }

    public int getOrder() {
        return order;
    }

    public int getSort() {
        return sort;
    }

    public int getValidCode() {
        return validCode;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    public void setSort(int sort) {
        this.sort = sort;
    }

    public void setValidCode(int validCode) {
        this.validCode = validCode;
    }
}
