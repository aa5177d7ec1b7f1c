/*
 * Holds a page of MyIncomeParser records with the same paging and sort fields as LevelOnePage. It
 * has no @Json annotations, so Moshi uses each field name as the JSON key, which gives the same
 * keys that LevelOnePage names explicitly. Renaming a field here therefore changes the key it
 * reads.
 */
package com.evritro.distribution.model.income;

import java.util.List;

public class MyIncomeTwoDataParser {

    /**
     * The Boolean fields are boxed, so asc, openSort and searchCount are null when absent rather
     * than false.
     */
    private Boolean asc;
    private Integer current;
    private Integer limit;
    private Integer offset;
    private Integer offsetCurrent;
    private Boolean openSort;
    private String orderByField;
    private Integer pages;
    /**
     * Holds whatever list the decoder or setRecords supplies; getRecords returns that same
     * reference, so a caller that modifies it changes this page.
     */
    private List<MyIncomeParser> records;
    private Boolean searchCount;
    private Integer size;
    /**
     * Nothing here checks total against records.size(); the two are independent values taken from
     * the response.
     */
    private Integer total;

    public Boolean getAsc() {
        return asc;
    }

    public Integer getCurrent() {
        return current;
    }

    public Integer getLimit() {
        return limit;
    }

    public Integer getOffset() {
        return offset;
    }

    public Integer getOffsetCurrent() {
        return offsetCurrent;
    }

    public Boolean getOpenSort() {
        return openSort;
    }

    public String getOrderByField() {
        return orderByField;
    }

    public Integer getPages() {
        return pages;
    }

    public List<MyIncomeParser> getRecords() {
        return records;
    }

    public Boolean getSearchCount() {
        return searchCount;
    }

    public Integer getSize() {
        return size;
    }

    public Integer getTotal() {
        return total;
    }

    public void setAsc(Boolean asc) {
        this.asc = asc;
    }

    public void setCurrent(Integer current) {
        this.current = current;
    }

    public void setLimit(Integer limit) {
        this.limit = limit;
    }

    public void setOffset(Integer offset) {
        this.offset = offset;
    }

    public void setOffsetCurrent(Integer offsetCurrent) {
        this.offsetCurrent = offsetCurrent;
    }

    public void setOpenSort(Boolean openSort) {
        this.openSort = openSort;
    }

    public void setOrderByField(String orderByField) {
        this.orderByField = orderByField;
    }

    public void setPages(Integer pages) {
        this.pages = pages;
    }

    public void setRecords(List<MyIncomeParser> records) {
        this.records = records;
    }

    public void setSearchCount(Boolean searchCount) {
        this.searchCount = searchCount;
    }

    public void setSize(Integer size) {
        this.size = size;
    }

    public void setTotal(Integer total) {
        this.total = total;
    }
}
