/*
 * Reads only the records array of MyIncomeParser entries; Moshi skips unknown keys by default, so
 * any paging metadata in the same JSON is dropped.
 */
package com.evritro.distribution.model.income;

import com.squareup.moshi.Json;

import java.util.List;

public class MyInComeTwoParser {
    @Json(name = "records")
    private List<MyIncomeParser> records;

    public List<MyIncomeParser> getRecords() {
        return records;
    }

    public void setRecords(List<MyIncomeParser> records) {
        this.records = records;
    }
}
