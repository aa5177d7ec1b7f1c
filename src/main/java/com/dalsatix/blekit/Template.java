package com.dalsatix.blekit;

public class Template {

    /**
     * 修改卡信息
     * @param index
     * @param cardId
     * @return
     */
    public String setCardId(int index, String cardId) {
        return InstructManager.queryIdCard();
    }

    /**
     * 设置时间
     * @param times  开锁次数
     * @param period 有效期
     * @return
     */
    public String setTimes(int times, int period) {
        // Joins four complete frames, each with its own head and checksum, in order: set time,
        // unlock count, validity period, then unlock.
        return InstructManager.queryDeviceWithTime() + InstructManager.openLockTimes(times) + InstructManager.useEffectPeriod(period)
                + InstructManager.openLock();
    }
}
