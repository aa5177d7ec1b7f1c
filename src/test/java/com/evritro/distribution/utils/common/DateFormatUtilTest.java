package com.evritro.distribution.utils.common;

import static org.junit.Assert.assertEquals;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.GregorianCalendar;

import org.junit.Test;

public class DateFormatUtilTest {

    private static long at(int year, int month, int day, int hour, int minute) {
        return new GregorianCalendar(year, month - 1, day, hour, minute).getTimeInMillis();
    }

    @Test
    public void orderTimesAreFormattedAsTheListsShowThem() {
        long completed = at(2024, 1, 5, 9, 30);
        assertEquals("2024-01-05 09:30", DateFormatUtil.format(completed));
        assertEquals("2024-01-05", DateFormatUtil.formatDate(completed));
    }

    /** The bonus pool pages through Monday-to-Sunday weeks, as BonusPoolActivity steps them. */
    @Test
    public void bonusPoolWeeksRunFromMondayToSunday() {
        SimpleDateFormat day = DateFormatUtil.newFormat("yyyy-MM-dd");
        Date wednesday = new Date(at(2024, 1, 10, 15, 0));

        // current week: start and end
        Date start = DateFormatUtil.periodStart(wednesday);
        Date end = DateFormatUtil.shift(DateFormatUtil.nextPeriodStart(wednesday), -1);
        assertEquals("2024-01-08", day.format(start));
        assertEquals("2024-01-14", day.format(end));
        // a Sunday still belongs to the week that began on the Monday before
        assertEquals("2024-01-08", day.format(DateFormatUtil.periodStart(end)));

        // previous week, stepped as showPreviousPeriod does
        Date previousEnd = DateFormatUtil.shift(start, -1);
        assertEquals("2024-01-07", day.format(previousEnd));
        assertEquals("2024-01-01", day.format(DateFormatUtil.periodStart(previousEnd)));
    }
}
