/*
 * Checks InstructManager's outgoing frames, and the parsing of replies by DataManager and
 * DataUtils, all as upper-case hex strings. Each frame built here is FFFF, then a length byte, a
 * command, a sort and any parameters, then a sum byte. The length byte counts itself through the
 * last parameter. The sum byte is the low byte of the sum of everything between head and sum,
 * taken before escaping. An FF after the head, whether a parameter or the sum, goes out as FF05.
 */
package com.dalsatix.blekit;

import static org.junit.Assert.assertEquals;

import com.dalsatix.blekit.entity.DeviceBean;
import com.dalsatix.blekit.entity.IDCarBean;
import com.dalsatix.blekit.entity.LockRecordBean;
import com.dalsatix.blekit.entity.QueryParamBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

public class InstructFrameTest {

    @Test
    public void openLockFrameHasHeadLengthCommandSortAndSum() {
        // 03 + 04 + 00 = 07
        assertEquals("FFFF03040007", InstructManager.openLock());
    }

    /**
     * The sum is taken over the raw FF; the 05 that escapes it is not counted.
     */
    @Test
    public void ffByteInBodyIsEscaped() {
        // 04 + 0C + 02 + FF = 0x111, sum byte 11; the FF parameter goes out as FF05
        assertEquals("FFFF040C02FF0511", InstructManager.openLockTimes(255));
    }

    @Test
    public void negativeTemperatureIsSentAsTwosComplement() {
        // 05 06 FB 08 F6: signed sum 5 + 6 - 5 + 8 - 10 = 4
        assertEquals("FFFF0506FB08F604", InstructManager.tempConfig(-5, -10));
    }

    @Test
    public void everyCommandHasItsFrame() {
        // card slot 1: 2C + 02 + 05 + 01 + 12 + 34 + 56 + 78 = 0x148, sum byte 48; the id padded to 40 bytes
        assertEquals("FFFF2C020501" + "12345678" + String.join("", Collections.nCopies(72, "0")) + "48",
                InstructManager.cardIdConfig(1, "12345678"));
        assertEquals("FFFF040D0B011D", InstructManager.controlDeviceOpen(InstructManager.DEVICE_OPEN));
        // For example, 04 + 0C + 02 + 03 = 0x15; each frame here sums the same way.
        assertEquals("FFFF040C020315", InstructManager.openLockTimes(3));
        assertEquals("FFFF0305070F", InstructManager.queryDeviceParam());
        assertEquals("FFFF0303060C", InstructManager.queryIdCard());
        assertEquals("FFFF040104020B", InstructManager.queryOpenLockRecord(2));
        assertEquals("FFFF030F0D1F", InstructManager.restoreSettings());
        assertEquals("FFFF030E0C1D", InstructManager.studyNFC());
        // section 8, unit 0, correction -2 (FE): 5 + 8 + 10 + 0 - 2 = 21
        assertEquals("FFFF05080A00FE15", InstructManager.tempCompensateConfig(
                InstructManager.INSTRUCT_GREATER_MINUS_SIX, InstructManager.DEGREE_CENTIGRADE, -2));
        assertEquals("FFFF0407090115", InstructManager.tempUnitConfig(InstructManager.DEGREE_FAHRENHEIT));
        assertEquals("FFFF040B010717", InstructManager.useEffectPeriod(7));
    }

    @Test
    public void timeFrameCarriesTheClock() {
        // The clock is read before the frame is built, and only year, month and day are compared
        // below, so time moving on between the two reads matters only across midnight.
        Calendar now = Calendar.getInstance();
        String frame = InstructManager.queryDeviceWithTime();
        // head, length 09, command 00, sort 03, year (two digits), month, day, hour, minute, second, sum
        assertEquals(24, frame.length());
        assertEquals(String.format("FFFF090003%02X%02X%02X", now.get(Calendar.YEAR) % 100, now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)), frame.substring(0, 16));
        int sum = 0;
        for (int i = 4; i < 22; i += 2) sum += Integer.parseInt(frame.substring(i, i + 2), 16);
        assertEquals(sum % 256, Integer.parseInt(frame.substring(22), 16));
    }

    @Test
    public void ffSumByteIsEscapedToo() {
        // 04 + 0C + 02 + ED = 0xFF
        assertEquals("FFFF040C02EDFF05", InstructManager.openLockTimes(0xED));
    }

    @Test
    public void deviceReplyGivesMacAndData() {
        // After the length, order and sort, the reply carries 12 bytes of MAC, then 10 bytes of
        // data, then a trailing validity byte.
        DeviceBean bean = new DataManager().getDeviceInfo(
                "FFFF1A0003" + "0123456789ABCDEF01234567" + "1903100A0B0C00000000" + "5E");
        assertEquals(0, bean.getOrder());
        assertEquals(3, bean.getSort());
        assertEquals(0x1A, bean.getLength());
        assertEquals("0123456789ABCDEF01234567", bean.getMac());
        assertEquals("1903100A0B0C00000000", bean.getData());
        assertEquals(0x5E, bean.getValidCode());
    }

    @Test
    public void lockRecordReplyKeepsDatedRecords() {
        // query 2: one record (card 04A1B2C3, 25-12-16 08:30:05) and an empty one
        LockRecordBean bean = new DataManager().getLockRecord(
                "FFFF1801" + "04" + "02" + "04A1B2C3190C10081E05" + "00000000000000000000" + "33");
        // Order 01 is the byte after the length, and query sort 02 is the byte after sort 04; the
        // all-zero second record is dropped.
        assertEquals(1, bean.getOrder());
        assertEquals(2, bean.getQuerySort());
        assertEquals(1, bean.getRecordBeans().size());
        LockRecordBean.RecordBean record = bean.getRecordBeans().get(0);
        assertEquals("04A1B2C3", record.getCardId());
        assertEquals(25, record.getYear());
        // The month and the time fields come back as decimal strings without a leading zero (08
        // gives "8"), while the year is an int.
        assertEquals(Arrays.asList("12", "16", "8", "30", "5"),
                Arrays.asList(record.getMonth(), record.getDay(), record.getHour(), record.getMinute(), record.getSecond()));
    }

    @Test
    public void paramReplyReadsSignedValues() {
        // temperature -5, unit 0, the three section settings 3, -7, -13, 7 days, 3 unlocks, inside -4, on,
        // then four reserved bytes
        QueryParamBean bean = new DataManager().queryParam(
                "FFFF110507" + "FB" + "00" + "03" + "F9" + "F3" + "07" + "03" + "FC" + "01" + "0A0B0C0D" + "2D");
        // Bytes are read as signed: FB is -5, F9 is -7, F3 is -13 and FC is -4, while 03 and 07
        // stay positive.
        assertEquals(Arrays.asList(-5, 0, 3, -7, -13, 7, 3, -4, 1), Arrays.asList(bean.getTemp(), bean.getTempUnit(),
                bean.getTemSix(), bean.getTemTwelveToSev(), bean.getTempThirteen(), bean.getDay(), bean.getTimes(),
                bean.getInnerTemp(), bean.getIsOn()));
        assertEquals("0A0B0C0D", bean.getPreData());
        assertEquals(5, bean.getOrder());
    }

    @Test
    public void asciiCodesReadBackAsTheText() {
        // Each character becomes its decimal code, joined with #: A is 65 and 1 is 49.
        assertEquals("65#49", DataUtils.stringToAscii("A1"));
        assertEquals("A1", DataUtils.asciiToString("65#49"));
    }

    @Test
    public void cardReplyIsSplitAndParsed() {
        // two frames in one notification; the second is a card list with one empty slot and an
        // escaped FF inside a card id
        String notification = "FFFF03040007" + "FFFF0B030602" + "12FF0534AB" + "00000000" + "AA";
        // Splitting happens at each FFFF head; the escaped FF05 inside the card id is not a head.
        List<String> frames = DataUtils.getSegmentOrder(notification);
        assertEquals(2, frames.size());
        assertEquals(InstructManager.INSTRUCT_UNLOCK.intValue(), DataUtils.getOrder(frames.get(0)));

        IDCarBean bean = new DataManager().getIdCard(frames.get(1));
        assertEquals(3, bean.getOrder());
        // The count is the slot count from the frame, 02, not the number of cards kept.
        assertEquals(2, bean.getCount());
        // The all-zero slot is dropped, and FF05 is unescaped back to FF.
        assertEquals(Arrays.asList("12FF34AB"), bean.getCards());
        assertEquals(0xAA, bean.getValidCode());
    }
}
