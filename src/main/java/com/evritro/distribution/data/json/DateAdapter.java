/*
 * Moshi adapter that converts between Date and strings in the "yyyy-MM-dd HH:mm:ss" pattern. Both
 * methods are synchronized because they share one SimpleDateFormat, which is not thread-safe; a
 * string that does not parse throws ParseException.
 */
package com.evritro.distribution.data.json;

import com.squareup.moshi.FromJson;
import com.squareup.moshi.ToJson;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class DateAdapter {
    SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @FromJson
    public synchronized Date fromJson(String json) throws ParseException {
        return formatter.parse(json);
    }

    @ToJson
    public synchronized String toJson(Date date) {
        return formatter.format(date);
    }
}
