/*
 * Decodes one page of a paged list response: the records array of MyIncomeParser entries plus
 * paging and sort metadata such as current, size, pages and total. Moshi fills each field from its
 * same-named key. Nothing here computes or cross-checks the metadata, so pages and total are only
 * what the server sent. MyIncomeTwoDataParser reads the same keys into the same element type.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.util.List;

public class LevelOnePage {

    /**
     * Boolean rather than boolean, so a missing asc stays null, and using it directly in an if
     * throws NullPointerException on unboxing.
     */
    @Json(name = "asc")
    private Boolean asc;
    @Json(name = "current")
    private Integer current;
    @Json(name = "limit")
    private Integer limit;
    @Json(name = "offset")
    private Integer offset;
    @Json(name = "offsetCurrent")
    private Integer offsetCurrent;
    @Json(name = "openSort")
    private Boolean openSort;
    @Json(name = "orderByField")
    private String orderByField;
    @Json(name = "pages")
    private Integer pages;
    /**
     * Null when the records key is absent and an empty list when the array is [], so code that
     * iterates it must handle both.
     */
    @Json(name = "records")
    private List<MyIncomeParser> records;
    @Json(name = "searchCount")
    private Boolean searchCount;
    @Json(name = "size")
    private Integer size;
    /**
     * Integer caps total at 2147483647; a larger value makes Moshi throw rather than truncate.
     */
    @Json(name = "total")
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
