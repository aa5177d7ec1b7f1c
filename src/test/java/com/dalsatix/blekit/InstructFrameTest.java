package com.dalsatix.blekit;

import static org.junit.Assert.assertEquals;

import com.dalsatix.blekit.entity.IDCarBean;

import org.junit.Test;

import java.util.Arrays;
import java.util.List;

public class InstructFrameTest {

    @Test
    public void openLockFrameHasHeadLengthCommandSortAndSum() {
        // 03 + 04 + 00 = 07
        assertEquals("FFFF03040007", InstructManager.openLock());
    }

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
    public void cardReplyIsSplitAndParsed() {
        // two frames in one notification; the second is a card list with one empty slot and an
        // escaped FF inside a card id
        String notification = "FFFF03040007" + "FFFF0B030602" + "12FF0534AB" + "00000000" + "AA";
        List<String> frames = DataUtils.getSegmentOrder(notification);
        assertEquals(2, frames.size());
        assertEquals(InstructManager.INSTRUCT_UNLOCK.intValue(), DataUtils.getOrder(frames.get(0)));

        IDCarBean bean = new DataManager().getIdCard(frames.get(1));
        assertEquals(3, bean.getOrder());
        assertEquals(2, bean.getCount());
        assertEquals(Arrays.asList("12FF34AB"), bean.getCards());
        assertEquals(0xAA, bean.getValidCode());
    }
}
