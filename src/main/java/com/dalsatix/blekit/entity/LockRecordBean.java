/*
 * Models a lock-record reply. The outer bean parses only the shared header; querySort and the
 * record list stay at 0 and null until the setters fill them. Each RecordBean decodes one record
 * string on its own.
 */
package com.dalsatix.blekit.entity;

import com.dalsatix.blekit.CommonUtils;

import java.util.List;

public class LockRecordBean extends BaseBean {

    private int querySort;
    private List<RecordBean> recordBeans;

    public LockRecordBean(String data) {
        super(data);
    }

    public int getQuerySort() {
        return querySort;
    }

    public List<RecordBean> getRecordBeans() {
        return recordBeans;
    }

    public void setQuerySort(int querySort) {
        this.querySort = querySort;
    }

    public void setRecordBeans(List<RecordBean> recordBeans) {
        this.recordBeans = recordBeans;
    }

    /**
     * One record decoded from a 20-character slice: an 8-character card id followed by six
     * 2-character fields, one each for year, month, day, hour, minute and second.
     */
    public static class RecordBean{
        private String cardId;
        private int year;
        private String month;
        private String day;
        private String hour;
        private String minute;
        private String second;

        public RecordBean(String data) {
            setData(data);
        }

        /**
         * Reads fixed windows in order: 0..8 for the card id, then 8..10, 10..12, 12..14, 14..16,
         * 16..18 and 18..20, each two characters wide. Each two-character window is passed through
         * hex2DecimalWithUnSigned.
         */
        private void setData(String data) {
            String yearHex = CommonUtils.getSpecData(data, 8, 10);
            String monthHex = CommonUtils.getSpecData(data, 10, 12);
            String dayHex = CommonUtils.getSpecData(data, 12, 14);
            String hourHex = CommonUtils.getSpecData(data, 14, 16);
            String minuteHex = CommonUtils.getSpecData(data, 16, 18);
            String secondHex = CommonUtils.getSpecData(data, 18, 20);
            // The card id is kept as the raw slice, not converted.
            cardId = CommonUtils.getSpecData(data, 0, 8);
            // Only the year is stored as an int. The other five converted values are turned into
            // Strings by concatenating an empty string, so callers read them as text.
            year = CommonUtils.hex2DecimalWithUnSigned(yearHex);
            month = CommonUtils.hex2DecimalWithUnSigned(monthHex) + "";
            day = CommonUtils.hex2DecimalWithUnSigned(dayHex) + "";
            hour = CommonUtils.hex2DecimalWithUnSigned(hourHex) + "";
            minute = CommonUtils.hex2DecimalWithUnSigned(minuteHex) + "";
            second = CommonUtils.hex2DecimalWithUnSigned(secondHex) + "";
        }

        public String getCardId() {
            return cardId;
        }

        public String getDay() {
            return day;
        }

        public String getHour() {
            return hour;
        }

        public String getMinute() {
            return minute;
        }

        public String getMonth() {
            return month;
        }

        public String getSecond() {
            return second;
        }

        public int getYear() {
            return year;
        }

        public void setCardId(String cardId) {
            this.cardId = cardId;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public void setHour(String hour) {
            this.hour = hour;
        }

        public void setMinute(String minute) {
            this.minute = minute;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public void setSecond(String second) {
            this.second = second;
        }

        public void setYear(int year) {
            this.year = year;
        }
    }

}
